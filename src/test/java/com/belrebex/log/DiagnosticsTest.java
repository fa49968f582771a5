/*
 * Checks end to end that Log.syslog and Log.datalog each leave exactly one row in SYS_LOG or
 * DATA_LOG, reading the rows back straight from the database. Every test logs a message made
 * unique by unique(), then queries by that message through rows(), so rows left by other runs
 * never match. The tests expect a row to be readable as soon as the log call returns.
 */
package com.belrebex.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.log4j.Level;
import org.apache.log4j.Priority;
import org.junit.Test;

/** Logs through Log and reads the stored rows back, found by a unique message. */
public class DiagnosticsTest {

	private final static String SYS_ROWS = "SELECT CUST_ID, SYS_ID, HOST_IP, CATEGORY, PRIORITY, LOG_TIME FROM SYS_LOG WHERE MESSAGE = ?";
	private final static String DATA_ROWS = "SELECT CUST_ID, SYS_ID, CATEGORY FROM DATA_LOG WHERE MESSAGE = ?";

	private static String unique() {
		return "test " + UUID.randomUUID();
	}

	/**
	 * Opens the same db.properties that DiagnosticsManager uses, by absolute path, and returns
	 * every matching row as objects in select order; no match gives an empty list.
	 */
	private static List<Object[]> rows(String strSql, String strMessage) throws Exception {
		Properties props = new Properties();
		try (InputStream in = DiagnosticsTest.class.getResourceAsStream("/com/belrebex/db/hmf/db.properties")) {
			props.load(in);
		}
		List<Object[]> rows = new ArrayList<Object[]>();
		try (Connection conn = DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"), props.getProperty("password"));
			 PreparedStatement stmt = conn.prepareStatement(strSql)) {
			stmt.setString(1, strMessage);
			ResultSet rs = stmt.executeQuery();
			int nColumns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[nColumns];
				for (int n = 0; n < nColumns; n++) row[n] = rs.getObject(n + 1);
				rows.add(row);
			}
		}
		return rows;
	}

	@Test
	public void syslogStoresOneRow() throws Exception {
		String strMsg = unique();
		long nBefore = System.currentTimeMillis();
		Log.syslog(Level.ERROR, "cust-1", "sys-1", strMsg);
		long nAfter = System.currentTimeMillis();

		List<Object[]> rows = rows(SYS_ROWS, strMsg);
		assertEquals(1, rows.size());
		Object[] row = rows.get(0);
		// Only the first five columns are compared exactly, while the timestamp in column six is
		// checked against a time window instead. Priority 1 is what ERROR maps to.
		assertArrayEquals(new Object[] {"cust-1", "sys-1", Log.catSys.getHostIP(), "log.sys", 1}, Arrays.copyOf(row, 5));
		long nTime = ((Timestamp) row[5]).getTime();
		assertTrue(nTime >= nBefore && nTime <= nAfter);
	}

	@Test
	public void syslogMapsLevelsAndChecksFields() throws Exception {
		Priority[] priorities = {Level.FATAL, Level.ERROR, Level.WARN, Level.INFO, Level.DEBUG};
		for (int n = 0; n < priorities.length; n++) {
			String strMsg = unique();
			Log.syslog(priorities[n], "cust", "sys", strMsg);
			// The stored priority equals the array index: FATAL 0, ERROR 1, WARN 2, INFO 3, DEBUG
			// 4. The int is boxed to Integer, so the driver must return PRIORITY as Integer.
			assertEquals(n, rows(SYS_ROWS, strMsg).get(0)[4]);
		}

		String strLongId = "1234567890123456789012345678901234567890";
		String strMsg = unique();
		Log.syslog(Level.INFO, strLongId, null, strMsg);
		Object[] row = rows(SYS_ROWS, strMsg).get(0);
		// A 40-character customer id is stored cut to its first CUST_ID_LENGTH characters, and a
		// null system id is stored as an empty string.
		assertEquals(strLongId.substring(0, SysLogAppender.CUST_ID_LENGTH), row[0]);
		assertEquals("", row[1]);

		strMsg = unique();
		Log.syslog(Level.INFO, null, "sys", strMsg);
		// A null customer id, by contrast, stays null in the row.
		assertNull(rows(SYS_ROWS, strMsg).get(0)[0]);
	}

	@Test
	public void datalogStoresRows() throws Exception {
		String strMsg1 = unique();
		String strMsg2 = unique();
		String strLongId = "cust-b-longer-than-twenty-five";
		Log.datalog(Level.INFO, "cust-a", "sys-a", strMsg1);
		Log.datalog(Level.WARN, strLongId, "sys-b", strMsg2);

		List<Object[]> rows = rows(DATA_ROWS, strMsg1);
		assertEquals(1, rows.size());
		assertArrayEquals(new Object[] {"cust-a", "sys-a", "log.data"}, rows.get(0));
		rows = rows(DATA_ROWS, strMsg2);
		assertEquals(1, rows.size());
		// The 30-character id comes back whole, so data log rows are stored without the truncation
		// that syslog applies.
		assertArrayEquals(new Object[] {strLongId, "sys-b", "log.data"}, rows.get(0));
	}
}
