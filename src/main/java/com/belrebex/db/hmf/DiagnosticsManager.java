/*
 * Writes log events as rows into the SYS_LOG and DATA_LOG tables of the database named in
 * db.properties. Each insert method opens its own connection through getConnection, binds its
 * arguments to a fixed parameterized statement and closes both when done, so calls share no state.
 */
package com.belrebex.db.hmf;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Properties;

/**
 * @desc      : Stores log events in the diagnostics database set in db.properties
 */
public class DiagnosticsManager {

	/**
	 * A relative resource name, so it resolves in this class's package directory,
	 * com/belrebex/db/hmf.
	 */
	private final static String DB_CONFIG = "db.properties";

	private final static String INSERT_LOG = "INSERT INTO SYS_LOG (CUST_ID, SYS_ID, LOG_TIME, HOST_IP, CATEGORY, PRIORITY, MESSAGE) VALUES (?, ?, ?, ?, ?, ?, ?)";
	private final static String INSERT_DATA_LOG = "INSERT INTO DATA_LOG (CUST_ID, SYS_ID, LOG_TIME, CATEGORY, MESSAGE) VALUES (?, ?, ?, ?, ?)";

	/**
	 * Rereads the properties file on every call, and the stream is closed before the connection is
	 * opened.
	 */
	private static Connection getConnection() throws IOException, SQLException {
		Properties props = new Properties();
		try (InputStream in = DiagnosticsManager.class.getResourceAsStream(DB_CONFIG)) {
			props.load(in);
		}
		return DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"), props.getProperty("password"));
	}

	/**
	 * Any failure, from reading the config to running the update, goes to the caller; nothing is
	 * caught or retried.
	 */
	public static void insertDataLog(String strCustId, String strSysId, Date datetime, String strCategoryName, String strMsg) throws IOException, SQLException {
		try (Connection conn = getConnection(); PreparedStatement stmt = conn.prepareStatement(INSERT_DATA_LOG)) {
			stmt.setString(1, strCustId);
			stmt.setString(2, strSysId);
			stmt.setTimestamp(3, new Timestamp(datetime.getTime()));
			stmt.setString(4, strCategoryName);
			stmt.setString(5, strMsg);
			stmt.executeUpdate();
		}
	}

	public static void insertLog(String strCustId, String strSysId, long timeStamp, String strHostIP, String strCategoryName, int nPriority, String strMsg) throws IOException, SQLException {
		try (Connection conn = getConnection(); PreparedStatement stmt = conn.prepareStatement(INSERT_LOG)) {
			stmt.setString(1, strCustId);
			stmt.setString(2, strSysId);
			// Takes epoch milliseconds directly, whereas insertDataLog converts a Date.
			stmt.setTimestamp(3, new Timestamp(timeStamp));
			stmt.setString(4, strHostIP);
			stmt.setString(5, strCategoryName);
			stmt.setInt(6, nPriority);
			stmt.setString(7, strMsg);
			stmt.executeUpdate();
		}
	}
}
