/*
 * Base for the appenders here. Each accessor casts the event's message to TVMessage and returns
 * one field, so any event these appenders receive must carry a TVMessage or the cast throws
 * ClassCastException.
 */
package com.belrebex.log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
  Base appender that reads the fields of a {@link TVMessage}; no layout is needed.
*/
abstract class TVAppender extends AppenderSkeleton {
  public void close() {
  }

  public String getCustomerId(LoggingEvent event) {
		TVMessage message = (TVMessage) event.getMessage();
		return message.getCustomerId();
	}

  public String getHostIP(LoggingEvent event) {
  	TVMessage message = (TVMessage) event.getMessage();
		return message.getHostIP();
	}

	public String getMessage(LoggingEvent event) {
  	TVMessage message = (TVMessage) event.getMessage();
		return message.getMessage();
	}

  public String getSysId(LoggingEvent event) {
  	TVMessage message = (TVMessage) event.getMessage();
		return message.getSysId();
	}

  /**
   * The appenders read fields directly, so no layout is configured.
   */
  public boolean requiresLayout() {
    return false;
  }
}
