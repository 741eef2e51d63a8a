package com.ixdevel.cmn;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Opens JDBC connections with the url, user and password of db.properties on the class path.
 */
public class ConnectionMaker {
	private final Logger LOG = Logger.getLogger(ConnectionMaker.class);

	/**
	 * Returns a new connection, or null when the settings can't be read or the connection fails;
	 * the cause is logged.
	 */
	public Connection getConnection() {
		Connection connection = null;
		Properties props = new Properties();
		// The stream is closed when this block ends, whether or not the connection opens. A
		// property missing from the file reaches DriverManager as null.
		try (InputStream in = ConnectionMaker.class.getResourceAsStream("/db.properties")) {
			props.load(in);
			connection = DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"),
					props.getProperty("password"));
		} catch (IOException | SQLException e) {
			LOG.debug("===================");
			StringBuilder sb1 = new StringBuilder("Exception=").append(e.getMessage());
			LOG.debug(sb1.toString());
			LOG.debug("===================");
			e.printStackTrace();
		}
		
		// The caller owns the returned connection and has to close it.
		return connection;
	}
}
