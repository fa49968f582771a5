package com.belrebex.log;

import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.Hierarchy;
import org.apache.log4j.LogManager;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.xml.DOMConfigurator;

/** 
  {@link DOMConfigurator} that configures the default logger repository
  from a file name or a URL.
 */
class TVConfigurator extends DOMConfigurator {
  
  public static void configure(String filename) {
    new TVConfigurator().doConfigure(filename, LogManager.getLoggerRepository());
  }
  
  public static void configure(URL url) {
    new TVConfigurator().doConfigure(url, LogManager.getLoggerRepository());
  }
  
  /** Parses the stream, logging any failure instead of throwing it. */
  public void doConfigure(InputStream is, Hierarchy h) {
    try {
      super.doConfigure(is, h);
    }
    catch(Exception e) {
      LogLog.error(new StringBuffer().append("Could not parse input stream [").append(is).append("].").toString(), e);
    }  
  }
  
}
