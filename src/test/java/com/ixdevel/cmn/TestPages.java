package com.ixdevel.cmn;

/**
 * Builds the SearchVO that the tests hand to doRetrieve.
 */
public class TestPages {
	/**
	 * Only the four search fields are set, so num and total keep their default 0.
	 */
	public static SearchVO search(String searchDiv, String searchWord, int pageSize, int pageNum) {
		SearchVO search = new SearchVO();
		search.setSearchDiv(searchDiv);
		search.setSearchWord(searchWord);
		search.setPageSize(pageSize);
		search.setPageNum(pageNum);
		return search;
	}
}
