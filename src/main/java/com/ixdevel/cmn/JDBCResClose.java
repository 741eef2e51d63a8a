package com.ixdevel.cmn;

import org.apache.log4j.Logger;

/**
 * Closes JDBC resources: a ResultSet, a PreparedStatement or a Connection. Null is skipped and a
 * failure is logged.
 */
public class JDBCResClose {
	private static final Logger LOG = Logger.getLogger(JDBCResClose.class);

	/**
	 * A failed close is only logged, so callers can close a ResultSet, a statement and a
	 * connection one after another.
	 */
	public static void close(AutoCloseable res) {
		if(res != null) {
			try {
				res.close();
			} catch (Exception e) {
				StringBuilder sb = new StringBuilder("close Exception=").append(e.getMessage());
				LOG.debug(sb.toString());
			}
		}
	}
}
