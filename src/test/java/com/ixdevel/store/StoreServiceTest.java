/*
 * Tests StoreService with rows keyed T-ST-1 and T-ST-2, covering insert, lookup, update, paged
 * search and delete through one shared service instance. A hook clears both keys around every
 * test. One test attaches a log appender, runs StoreServiceMain, and checks that it logs a lookup
 * and leaves the row unchanged.
 */
package com.ixdevel.store;

import static com.ixdevel.cmn.TestPages.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StoreServiceTest {
	private StoreService service = new StoreService();

	/**
	 * Runs both before and after each test, so rows left by a failed run cannot break the
	 * duplicate or count checks.
	 */
	@Before
	@After
	public void removeRows() {
		service.doDelete(new StoreVO("T-ST-1", null));
		service.doDelete(new StoreVO("T-ST-2", null));
	}

	@Test
	public void addLookUpChangeListAndRemove() {
		assertEquals(1, service.doInsert(new StoreVO("T-ST-1", "TSTORE-A")));
		assertEquals(1, service.doInsert(new StoreVO("T-ST-2", "TSTORE-B")));
		assertEquals("TSTORE-A", ((StoreVO) service.doSelectOne(new StoreVO("T-ST-1", null))).getSnm());

		assertEquals(1, service.doUpdate(new StoreVO("T-ST-1", "TSTORE-C")));
		assertEquals("TSTORE-C", ((StoreVO) service.doSelectOne(new StoreVO("T-ST-1", null))).getSnm());

		List<?> all = service.doRetrieve(search(null, null, 100, 1));
		StoreVO last = (StoreVO) all.get(all.size() - 1);
		assertTrue(all.size() >= 2);
		// Expects rows numbered from 1, with total equal to the match count; this holds only while
		// the whole table fits in one page of 100.
		assertEquals(all.size(), last.getNum());
		assertEquals(all.size(), last.getTotal());

		assertEquals(1, service.doDelete(new StoreVO("T-ST-2", null)));
		assertNull(service.doSelectOne(new StoreVO("T-ST-2", null)));
	}

	@Test
	public void searchPagesByNamePrefixInSnoOrder() {
		service.doInsert(new StoreVO("T-ST-2", "TSTORE-A"));
		service.doInsert(new StoreVO("T-ST-1", "TSTORE-B"));

		// Both names share the prefix and order by sno as T-ST-1 then T-ST-2. With one row per
		// page, page 2 holds T-ST-2, numbered 2 of 2.
		List<?> second = service.doRetrieve(search("1", "TSTORE-", 1, 2));
		assertEquals(1, second.size());
		StoreVO row = (StoreVO) second.get(0);
		assertEquals("T-ST-2", row.getSno());
		assertEquals(2, row.getNum());
		assertEquals(2, row.getTotal());

		List<?> found = service.doRetrieve(search("1", "TSTORE-B", 10, 1));
		assertEquals(1, found.size());
		assertEquals("T-ST-1", ((StoreVO) found.get(0)).getSno());
		assertEquals(1, ((StoreVO) found.get(0)).getTotal());
	}

	@Test
	public void duplicateAddAnswersZero() {
		assertEquals(1, service.doInsert(new StoreVO("T-ST-1", "TSTORE-A")));
		// A repeated key answers 0 rather than throwing.
		assertEquals(0, service.doInsert(new StoreVO("T-ST-1", "TSTORE-B")));
	}

	@Test
	public void mainLogsTheLookUpAndWritesNothing() {
		StoreVO key = new StoreVO("0332154", null);
		// String.valueOf turns a missing row into "null", so the check holds whether or not the
		// row exists.
		String before = String.valueOf(service.doSelectOne(key));
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getRootLogger().addAppender(appender);
		try {
			StoreServiceMain.main(new String[0]);
		} finally {
			// Removed in finally so later tests do not log into this writer.
			Logger.getRootLogger().removeAppender(appender);
		}
		assertTrue(log.toString().contains("=outVO=" + before));
		assertEquals(before, String.valueOf(service.doSelectOne(key)));
	}
}
