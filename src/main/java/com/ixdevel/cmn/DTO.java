package com.ixdevel.cmn;

/**
 * Base of every VO: the row number and the total row count that doRetrieve sets.
 */
public class DTO {
	/**
	 * Both stay 0 on objects not filled by doRetrieve. num counts from 1 across the whole ordered
	 * result, not within a page.
	 */
	private int num;
	private int total;
	
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return new StringBuilder("DTO [num=").append(num).append(", total=").append(total).append("]").toString();
	}
}
