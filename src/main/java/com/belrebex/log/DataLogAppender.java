package com.belrebex.log;

import java.util.Date;

import org.apache.log4j.spi.LoggingEvent;

public class DataLogAppender extends TVAppender {
	protected void append(LoggingEvent event) {
		String strCategoryName = event.categoryName;
		long timeStamp = event.timeStamp;
		String strCustomerId = getCustomerId(event);
		String strSysId = getSysId(event);
		String strMessage = getMessage(event);

		Date datetime = new Date();
		datetime.setTime(timeStamp);
	}
}
