/*
 * Static front end that configures log4j when the class loads, then logs through two TVCategory
 * loggers, one for system messages and one for data messages. The configuration is looked up in
 * three places in order: a classpath resource, then a default URL, then a backup URL. Each logging
 * call wraps the customer ID, system ID, the logger's host IP and the text in a TVMessage, which
 * the appenders unpack again.
 */
package com.belrebex.log;

import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.Priority;
import org.apache.log4j.helpers.LogLog;

/**
 * @desc      : Wrapper class for log4j
 */
public class Log {

	private final static String LOCAL_CONFIG = "/com/belrebex/log/config.xml";
	private final static String DEFAULT_CONFIG = "https://hmf.logconfig.example/log/config.xml";
	private final static String BACKUP_CONFIG = "https://hmfbackup.logconfig.example/log/config.xml";

	static TVCategory catSys = (TVCategory) TVCategory.getInstance("log.sys");
	static TVCategory catData = (TVCategory) TVCategory.getInstance("log.data");

	/**
	 * TVCategory's static block calls internalInit, so this block has run before any TVCategory
	 * logs.
	 */
	static
	{
		//read config.xml to initialize log4j
		init();
	}

	/**
	 * The host IP is taken from the data logger, so it is never null.
	 */
	public static void datalog(Priority priority, String strCustomerId, String strSysId, String strMessage) {
			catData.log(priority, new TVMessage(strCustomerId, strSysId, catData.getHostIP(), strMessage));
	}

	public static void init() {
		init(LOCAL_CONFIG, DEFAULT_CONFIG, BACKUP_CONFIG);
	}

	/**
	 * The local resource wins if it is present. The backup URL is tried only when probing the
	 * default URL throws.
	 */
	public static void init(String strLocalConfig, String strDefaultUrl, String strBackupUrl) {
		try {
			URL url = Log.class.getResource(strLocalConfig);
			if (url == null) {
				try {
					url = new URL(strDefaultUrl);
					// Opening the connection and reading its stream checks that the URL is
					// reachable before it is handed to the configurator.
					URLConnection urlConnection = url.openConnection();
					urlConnection.connect();
					urlConnection.getInputStream().close();
					LogLog.warn(new StringBuffer("log4j is using default config file: ").append(url).toString());
				} catch (Exception e) {
					try {
						url = new URL(strBackupUrl);
						URLConnection urlConnection = url.openConnection();
						urlConnection.connect();
						urlConnection.getInputStream().close();
						LogLog.warn(new StringBuffer("log4j is using backup config file: ").append(url).toString());
					} catch (Exception e1) {
						LogLog.error(new StringBuffer("can not find config file: ").append(url).toString());
					}
				}
			} else {
				LogLog.warn(new StringBuffer("log4j is using local config file: ").append(url).toString());
			}

			//use TVConfigurator to configure
			TVConfigurator.configure(url);
		} catch (Exception e) { }
	}

	/**
	 * Calling this only forces Log to load, which runs its static init block.
	 */
	static void internalInit() {
		//dummy method, call this method before logging
	}

	public static void syslog(Priority priority, String strCustomerId, String strSysId, String strMessage) {
		catSys.log(priority, new TVMessage(strCustomerId, strSysId, catSys.getHostIP(), strMessage));
	}

}
