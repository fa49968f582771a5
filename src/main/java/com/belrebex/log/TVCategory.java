/*
 * Logger subclass that holds a host IP and creates TVLoggingEvent objects, so appenders can read
 * that IP. Instances come from getInstance, which hands TVCategoryFactory to Logger.getLogger; the
 * factory sets the IP when the logger is created. The static block loads Log first, so log4j is
 * configured before a logger is used.
 */
package com.belrebex.log;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggerFactory;
import org.apache.log4j.spi.LoggingEvent;

public class TVCategory extends Logger
{
	// ---- Internal Member Variables ----------------------------------------------------------------

	private static String FQCN = TVCategory.class.getName();
	/**
	 * Shared by every getInstance call, so new loggers get the IP the factory holds at that time.
	 */
	private static LoggerFactory factory = new TVCategoryFactory();
	private String strHostIP;

	// ---- Constructor ------------------------------------------------------------------------------

	static
	{
		Log.internalInit();
	}

	protected TVCategory(String strCategoryName, String strHostIP) {
		super(strCategoryName);
		this.strHostIP = strHostIP;
	}

	/**
	 * Every log call ends here. Replacing the event type is what attaches the host IP to each
	 * event.
	 */
	protected void forcedLog(String fqn, Priority priority, Object msg, Throwable t)
	{
		LoggingEvent event = new TVLoggingEvent(fqn, this, priority, msg, t);
		callAppenders(event);
	}

	// ---- Getters and Setters ----------------------------------------------------------------------

	public String getHostIP() {
		// A null IP becomes an empty string, so events built from this logger never hold a null
		// IP.
		if (strHostIP == null) return "";
		else return strHostIP;
	}

	// ---- Factory Special Methods ------------------------------------------------------------------

	public static Category getInstance(Class clazz)
	{
		return getInstance(clazz.getName());
	}

	public static Category getInstance(String name) {
		// log4j returns an existing logger of that name unchanged; the factory only builds new
		// ones.
		return Logger.getLogger(name, factory);
	}

	/**
	 * Returns null, after an internal error, when the name already maps to a logger of another
	 * class.
	 */
	public static TVCategory getTVInstance(String name) {
		Category c = getInstance(name);
		if (c instanceof TVCategory) return (TVCategory) c;
		else {
			LogLog.error(new StringBuffer("Can not cast category instance to TVCategory, check your config.xml file for class attribute. Category FQCN = ").append(c.getClass().getName()).toString());
			return null;
		}
	}

	public static void main(String[] args)
	{
		TVCategory cat = (TVCategory) TVCategory.getInstance(TVCategory.class.getName());
		cat.info("this is an info test");
	}

	// ---- Public Methods -------------------------
	public void setHostIP(String strHostIP) {
		this.strHostIP = strHostIP;
	}
}
