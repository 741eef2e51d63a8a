/*
 * Runs RoomService against the database with the fixed keys T-RM-1 and T-RM-2, checking insert,
 * lookup, update, paged listing and delete by the counts and rows they return. Those rows are
 * removed before and after each test, so a failed run leaves nothing for the next one.
 */
package com.ixdevel.room;

import static com.ixdevel.cmn.TestPages.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RoomServiceTest {
	private RoomService service = new RoomService();

	/**
	 * Having both annotations makes one method clean up on either side of each test.
	 */
	@Before
	@After
	public void removeRows() {
		service.doDelete(new RoomVO("T-RM-1", null));
		service.doDelete(new RoomVO("T-RM-2", null));
	}

	@Test
	public void addLookUpChangeListAndRemove() {
		assertEquals(1, service.doInsert(new RoomVO("T-RM-1", "TROOM-A")));
		assertEquals(1, service.doInsert(new RoomVO("T-RM-2", "TROOM-B")));
		assertEquals("TROOM-A", ((RoomVO) service.doSelectOne(new RoomVO("T-RM-1", null))).getRNM());

		assertEquals(1, service.doUpdate(new RoomVO("T-RM-1", "TROOM-C")));
		assertEquals("TROOM-C", ((RoomVO) service.doSelectOne(new RoomVO("T-RM-1", null))).getRNM());

		List<?> all = service.doRetrieve(search(null, null, 100, 1));
		RoomVO last = (RoomVO) all.get(all.size() - 1);
		assertTrue(all.size() >= 2);
		// With page size 100 on page 1, the last row's num and total both equal the list size.
		// This holds only while the table has at most 100 rows.
		assertEquals(all.size(), last.getNum());
		assertEquals(all.size(), last.getTotal());

		assertEquals(1, service.doDelete(new RoomVO("T-RM-2", null)));
		assertNull(service.doSelectOne(new RoomVO("T-RM-2", null)));
	}

	@Test
	public void searchPagesByNamePrefixInRnoOrder() {
		service.doInsert(new RoomVO("T-RM-2", "TROOM-A"));
		service.doInsert(new RoomVO("T-RM-1", "TROOM-B"));

		// This asks for page 2 of size 1 among the TROOM- names in rno order. T-RM-1 is row 1 and
		// T-RM-2 is row 2, even though T-RM-2 was inserted first.
		List<?> second = service.doRetrieve(search("1", "TROOM-", 1, 2));
		assertEquals(1, second.size());
		RoomVO row = (RoomVO) second.get(0);
		assertEquals("T-RM-2", row.getRNO());
		assertEquals(2, row.getNum());
		assertEquals(2, row.getTotal());

		List<?> found = service.doRetrieve(search("1", "TROOM-B", 10, 1));
		assertEquals(1, found.size());
		assertEquals("T-RM-1", ((RoomVO) found.get(0)).getRNO());
		assertEquals(1, ((RoomVO) found.get(0)).getTotal());
	}

	@Test
	public void duplicateAddAnswersZero() {
		assertEquals(1, service.doInsert(new RoomVO("T-RM-1", "TROOM-A")));
		assertEquals(0, service.doInsert(new RoomVO("T-RM-1", "TROOM-B")));
	}
}
