/*
 * Stores each logging event as a data-log row. It reads the customer ID, system ID and text from
 * the event's TVMessage, and passes them with the event time and category name to
 * DiagnosticsManager.insertDataLog. Insert failures go to log4j's internal LogLog and are not
 * thrown.
 */
package com.belrebex.log;

import java.util.Date;

import com.belrebex.db.hmf.DiagnosticsManager;

import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

public class DataLogAppender extends TVAppender {
	protected void append(LoggingEvent event) {
		String strCategoryName = event.categoryName;
		long timeStamp = event.timeStamp;
		String strCustomerId = getCustomerId(event);
		String strSysId = getSysId(event);
		String strMessage = getMessage(event);

		// The time comes from the event's own millisecond timestamp, not from the current clock.
		Date datetime = new Date();
		datetime.setTime(timeStamp);

		try {
			DiagnosticsManager.insertDataLog(strCustomerId, strSysId, datetime, strCategoryName, strMessage);
		} catch (Exception e) {
			LogLog.error(new StringBuffer("Can not do datalog to DB: ").append(e).toString());
		}
	}
}
