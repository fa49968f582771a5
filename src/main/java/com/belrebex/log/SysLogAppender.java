/*
 * Writes each event as a system-log row. It gathers the host IP, logger name, timestamp and
 * TVMessage fields, turns the level into a number, cuts every text to its column size and passes
 * everything to DiagnosticsManager.insertLog. Insert failures are reported through LogLog and not
 * thrown.
 */
package com.belrebex.log;

import com.belrebex.db.hmf.DiagnosticsManager;

import org.apache.log4j.Priority;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

public class SysLogAppender extends TVAppender {
	/**
	 * Column sizes used by verifyString to keep each value within its database field.
	 */
	public static final int CUST_ID_LENGTH = 25;
	public static final int SYS_ID_LENGTH = 25;
	public static final int CATEGORY_LENGTH = 256;
	public static final int MSG_LENGTH = 2048;

	protected void append(LoggingEvent event) {
		String strHostIP = "";
		// Events not created by TVCategory carry no host IP, so they store an empty string.
		if (event instanceof TVLoggingEvent) {
			strHostIP = ((TVLoggingEvent) event).getHostIP();
		}

		String strCategoryName = event.getLoggerName();
		long timeStamp = event.timeStamp;
		String strCustId = getCustomerId(event);
		String strSysId = getSysId(event);
		String strMsg = getMessage(event);

		// map log4j levels to syslog priorities, 0 = fatal .. 4 = debug
		int nPriority;
		// Any level other than these four, such as DEBUG, becomes 4.
		if (event.getLevel().equals(Priority.FATAL)) nPriority = 0;
		else if (event.getLevel().equals(Priority.ERROR)) nPriority = 1;
		else if (event.getLevel().equals(Priority.WARN)) nPriority = 2;
		else if (event.getLevel().equals(Priority.INFO)) nPriority = 3;
		else nPriority = 4;

		//verify db field length
		strCustId = verifyString(strCustId, CUST_ID_LENGTH, "Customer ID", true);
		// The customer ID and the category may stay null, but a null system ID or message becomes
		// an empty string.
		strSysId = verifyString(strSysId, SYS_ID_LENGTH, "System ID", false);
		strCategoryName = verifyString(strCategoryName, CATEGORY_LENGTH, "Category Name", true);
		strMsg = verifyString(strMsg, MSG_LENGTH, "Message body", false);

		try {
			DiagnosticsManager.insertLog(strCustId, strSysId, timeStamp, strHostIP, strCategoryName, nPriority, strMsg);
		} catch (Exception e) {
			LogLog.error(new StringBuffer("Can not do syslog to DB: ").append(e).toString());
		}
	}

	/**
	 * A null is returned as is when allowed and becomes an empty string otherwise. A longer string
	 * is cut and an error is logged: a 30-char customer ID with length 25 keeps its first 25
	 * chars.
	 */
	private String verifyString(String str, int length, String strName, boolean isNullAllowed) {
		//verify db field length

		if (str == null) {
			if (isNullAllowed) return str;
			else {
				LogLog.error(new StringBuffer("SysLog error: ").append(strName).append(" should not be a null").toString());
				return "";
			}
		}

		if (str.length() > length) {
			LogLog.error(new StringBuffer("SysLog error: ").append(strName).append(" length should be no more then ").append(length).toString());
			return str.substring(0, length);
		}
		else return str;
	}
}
