/*
 * Builds TVCategory loggers for log4j. Each gets the local IP, which is resolved once when the
 * factory is built, and, if one is set, a shared message resource bundle. If the local host cannot
 * be resolved, the IP is an empty string. Calls to setHostIP or setMessageBundle affect only
 * loggers created afterwards.
 */
package com.belrebex.log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggerFactory;

class TVCategoryFactory implements LoggerFactory
{
	// ---- Internal Member Variables ----------------------------------------------------------------

	private String strHostIP;
	private ResourceBundle messageBundle;

	// ---- Constructor ------------------------------------------------------------------------------

	public TVCategoryFactory()
	{
		try {
			InetAddress localhost = InetAddress.getLocalHost();
			strHostIP = localhost.getHostAddress();
		} catch(UnknownHostException uhe) {
			LogLog.warn("TVCategoryFactory: could not determine local hostname.");
			strHostIP = "";
		}
	}

	// ---- Getters and Setters ----------------------------------------------------------------------

	public String getHostIP() {
		return strHostIP;
	}

	// ---- Hierarchy Special Methods ------------------------------------------------------------------

	public Logger makeNewLoggerInstance(String name)
	{
		Logger result = new TVCategory(name, getHostIP());

		// With no bundle set, the logger keeps its default resource bundle.
		if (messageBundle != null)
			result.setResourceBundle(messageBundle);

		return result;
	}

	// ---- Public Methods -------------------------
	public void setHostIP(String strHostIP) {
		this.strHostIP = strHostIP;
	}

	/**
	 * If the bundle is missing, the earlier bundle is kept and only a warning is logged.
	 */
	public void setMessageBundle(String filename) {
		try {
			messageBundle = ResourceBundle.getBundle(filename);
		} catch(MissingResourceException mre) {
			LogLog.warn(new StringBuffer("Failed to find [").append(filename).append("] message bundle.").toString());
		}
	}

	public void setMessageBundle(ResourceBundle bundle) {
		messageBundle = bundle;
	}
}
