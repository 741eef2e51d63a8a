/*
 * Checks StoOptionDao against the database with four option rows on the stores T-SO-A and T-SO-B,
 * deleted before and after each test. The tests pin down the paging numbers, the division "1"
 * filter, a delete that removes every option of one store at once, and 0 for a repeated store and
 * option pair.
 */
package com.ixdevel.stooption;

import static com.ixdevel.cmn.TestPages.search;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StoOptionDaoTest {
	private StoOptionDao dao = new StoOptionDao();

	@Before
	@After
	public void removeRows() {
		dao.doDelete(new StoOptionVO("T-SO-A", null, null));
		dao.doDelete(new StoOptionVO("T-SO-B", null, null));
	}

	private void addRows() {
		assertEquals(1, dao.doInsert(new StoOptionVO("T-SO-A", "01", "1")));
		assertEquals(1, dao.doInsert(new StoOptionVO("T-SO-A", "02", "1")));
		assertEquals(1, dao.doInsert(new StoOptionVO("T-SO-B", "01", "1")));
		assertEquals(1, dao.doInsert(new StoOptionVO("T-SO-B", "03", "0")));
	}

	@Test
	public void addListPagesAndDeleteByStore() {
		addRows();

		// Page size 3 over four rows puts rows 1 to 3 on page 1 and only row 4 on page 2, each
		// with total 4. The expected counts assume the table holds no other rows.
		List<?> first = dao.doRetrieve(search(null, null, 3, 1));
		assertEquals(3, first.size());
		StoOptionVO row = (StoOptionVO) first.get(0);
		assertEquals("T-SO-A", row.getSno());
		assertEquals("Parking", row.getOpt());
		assertEquals("1", row.getYn());
		assertEquals(1, row.getNum());
		assertEquals(4, row.getTotal());

		List<?> second = dao.doRetrieve(search(null, null, 3, 2));
		assertEquals(1, second.size());
		assertEquals("Wi-Fi", ((StoOptionVO) second.get(0)).getOpt());
		assertEquals(4, ((StoOptionVO) second.get(0)).getNum());

		// Deleting by store alone removes both of its options, so the count is 2 and two rows
		// remain.
		assertEquals(2, dao.doDelete(new StoOptionVO("T-SO-A", null, null)));
		assertEquals(2, dao.doRetrieve(search(null, null, 10, 1)).size());
	}

	@Test
	public void searchFiltersOnlyForDivisionOne() {
		addRows();

		List<?> found = dao.doRetrieve(search("1", "T-SO-B", 10, 1));
		assertEquals(1, found.size());
		assertEquals("Parking", ((StoOptionVO) found.get(0)).getOpt());
		assertEquals(1, ((StoOptionVO) found.get(0)).getTotal());

		// Division "2" ignores the word, so all four rows come back.
		List<?> unfiltered = dao.doRetrieve(search("2", "T-SO-B", 10, 1));
		assertEquals(4, unfiltered.size());
		assertEquals(4, ((StoOptionVO) unfiltered.get(0)).getTotal());
	}

	@Test
	public void duplicateInsertAnswersZero() {
		assertEquals(1, dao.doInsert(new StoOptionVO("T-SO-A", "01", "1")));
		assertEquals(0, dao.doInsert(new StoOptionVO("T-SO-A", "01", "0")));
	}
}
