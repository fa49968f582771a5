/*
 * Tests Log's configuration loading and TVCategory: that TVCategory.main writes through the root
 * logger set up by the config, that init falls through missing locations in argument order, and
 * that getTVInstance refuses names already held by a plain Logger.
 */
package com.belrebex.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.net.InetAddress;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LogTest {

	@Test
	public void mainLogsThroughRootAppenderOfConfig() {
		Log.internalInit();
		Logger root = Logger.getRootLogger();
		assertTrue(root.getAppender("console") instanceof ConsoleAppender);

		StringWriter writer = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), writer);
		// Output is captured through an extra appender, which is removed in finally so it doesn't
		// leak into later tests.
		root.addAppender(appender);
		try {
			TVCategory.main(new String[0]);
		} finally {
			root.removeAppender(appender);
		}
		assertTrue(writer.toString().contains("INFO - this is an info test"));
	}

	@Test
	public void initFallsBackToDefaultThenBackupUrl() throws Exception {
		String strMissingLocal = "/com/belrebex/log/missing.xml";
		String strMissingUrl = new File("target/missing.xml").toURI().toURL().toString();
		String strConfigUrl = getClass().getResource("fallback.xml").toString();
		Logger logger = Logger.getLogger("log.fallback");
		try {
			Log.init(strMissingLocal, strConfigUrl, strMissingUrl);
			assertEquals(Level.WARN, logger.getLevel());

			// Clearing the level means the next assertion passes only if the third location was
			// loaded.
			logger.setLevel(null);
			Log.init(strMissingLocal, strMissingUrl, strConfigUrl);
			assertEquals(Level.WARN, logger.getLevel());
		} finally {
			Log.init();
		}
	}

	@Test
	public void getTVInstanceCarriesHostIPOrRefusesPlainLogger() throws Exception {
		TVCategory cat = TVCategory.getTVInstance("caller.tv");
		assertEquals(InetAddress.getLocalHost().getHostAddress(), cat.getHostIP());

		// Registers a plain Logger under this name first, so getTVInstance finds it and returns
		// null.
		Logger.getLogger("caller.plain");
		assertNull(TVCategory.getTVInstance("caller.plain"));
	}
}
