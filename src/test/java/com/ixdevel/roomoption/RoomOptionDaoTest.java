/*
 * Checks RoomOptionDao against the database with four option rows on the rooms T-RO-A and T-RO-B,
 * deleted before and after each test. The tests pin down the paging numbers, the division "1"
 * filter, a delete that removes every option of one room at once, and 0 for a repeated room and
 * option pair.
 */
package com.ixdevel.roomoption;

import static com.ixdevel.cmn.TestPages.search;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RoomOptionDaoTest {
	private RoomOptionDao dao = new RoomOptionDao();

	@Before
	@After
	public void removeRows() {
		dao.doDelete(new RoomOptionVO("T-RO-A", null, null));
		dao.doDelete(new RoomOptionVO("T-RO-B", null, null));
	}

	private void addRows() {
		assertEquals(1, dao.doInsert(new RoomOptionVO("T-RO-A", "01", "1")));
		assertEquals(1, dao.doInsert(new RoomOptionVO("T-RO-A", "02", "1")));
		assertEquals(1, dao.doInsert(new RoomOptionVO("T-RO-B", "01", "1")));
		assertEquals(1, dao.doInsert(new RoomOptionVO("T-RO-B", "03", "0")));
	}

	@Test
	public void addListPagesAndDeleteByRoom() {
		addRows();

		// Page size 3 over four rows puts rows 1 to 3 on page 1 and only row 4 on page 2, each
		// with total 4. The expected counts assume the table holds no other rows.
		List<?> first = dao.doRetrieve(search(null, null, 3, 1));
		assertEquals(3, first.size());
		RoomOptionVO row = (RoomOptionVO) first.get(0);
		assertEquals("T-RO-A", row.getRNO());
		assertEquals("Window", row.getOPT());
		assertEquals("1", row.getYN());
		assertEquals(1, row.getNum());
		assertEquals(4, row.getTotal());

		List<?> second = dao.doRetrieve(search(null, null, 3, 2));
		assertEquals(1, second.size());
		assertEquals("Whiteboard", ((RoomOptionVO) second.get(0)).getOPT());
		assertEquals(4, ((RoomOptionVO) second.get(0)).getNum());

		// Deleting by room alone removes both of its options, so the count is 2 and two rows
		// remain.
		assertEquals(2, dao.doDelete(new RoomOptionVO("T-RO-A", null, null)));
		assertEquals(2, dao.doRetrieve(search(null, null, 10, 1)).size());
	}

	@Test
	public void searchFiltersOnlyForDivisionOne() {
		addRows();

		List<?> found = dao.doRetrieve(search("1", "T-RO-B", 10, 1));
		assertEquals(1, found.size());
		assertEquals("Window", ((RoomOptionVO) found.get(0)).getOPT());
		assertEquals(1, ((RoomOptionVO) found.get(0)).getTotal());

		// Division "2" ignores the word, so all four rows come back.
		List<?> unfiltered = dao.doRetrieve(search("2", "T-RO-B", 10, 1));
		assertEquals(4, unfiltered.size());
		assertEquals(4, ((RoomOptionVO) unfiltered.get(0)).getTotal());
	}

	@Test
	public void duplicateInsertAnswersZero() {
		assertEquals(1, dao.doInsert(new RoomOptionVO("T-RO-A", "01", "1")));
		assertEquals(0, dao.doInsert(new RoomOptionVO("T-RO-A", "01", "0")));
	}
}
