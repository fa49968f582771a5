/*
 * Logging event that copies the creating TVCategory's host IP when it is built. A later setHostIP
 * on the category leaves existing events unchanged.
 */
package com.belrebex.log;

import java.io.Serializable;

import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

class TVLoggingEvent extends LoggingEvent implements Serializable
{
	// ---- Internal Member Variables ----------------------------------------------------------------

	private String strHostIP;

	// ---- Constructor ------------------------------------------------------------------------------

	public TVLoggingEvent(String fqnOfCategoryClass, TVCategory category, Priority priority, Object message, Throwable throwable)
	{
		super(fqnOfCategoryClass, category, priority, message, throwable);
		// The category's getHostIP turns null into an empty string, so this field is never null.
		strHostIP = category.getHostIP();
	}

	// ---- Getters and Setters ----------------------------------------------------------------------

	public String getHostIP()
	{
		return strHostIP;
	}

}
