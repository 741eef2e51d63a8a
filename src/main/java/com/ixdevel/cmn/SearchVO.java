/*
 * Holds what doRetrieve needs to build a page: a division and word that switch on the name-prefix
 * filter, plus the page size and 1-based page number that set the row range. It extends DTO so it
 * fits doRetrieve's DTO parameter; the DAOs shown read neither its num nor its total.
 */
package com.ixdevel.cmn;

/**
 * Search and paging input of doRetrieve: search division and word, page size and page number.
 */
public class SearchVO extends DTO{
	private String searchDiv;
	private String searchWord;
	private int pageSize;
	private int pageNum;
	
	public String getSearchDiv() {
		return searchDiv;
	}
	public void setSearchDiv(String searchDiv) {
		this.searchDiv = searchDiv;
	}
	
	public String getSearchWord() {
		return searchWord;
	}
	public void setSearchWord(String searchWord) {
		this.searchWord = searchWord;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public int getPageNum() {
		return pageNum;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	@Override
	public String toString() {
		return new StringBuilder("SearchVO [searchDiv=").append(searchDiv).append(", searchWord=").append(searchWord)
				.append(", pageSize=").append(pageSize).append(", pageNum=").append(pageNum)
				.append(", toString()=").append(super.toString()).append("]").toString();
	}
}
