/*
 * Carries one STORE row between StoreDao and its callers. sno is the key bound in lookups, updates
 * and deletes, and snm is the name. doRetrieve also fills the num and total inherited from DTO.
 */
package com.ixdevel.store;

import com.ixdevel.cmn.DTO;

/**
 * One STORE row: store number and name. The paging fields come from DTO.
 */
public class StoreVO extends DTO{
	private String sno;
	private String snm;
	
	public StoreVO() {
		
	}
	
	public StoreVO(String sno, String snm) {
		this.sno = sno;
		this.snm = snm;
	}
	
	public String getSno() {
		return sno;
	}
	public void setSno(String sno) {
		this.sno = sno;
	}
	
	public String getSnm() {
		return snm;
	}
	public void setSnm(String snm) {
		this.snm = snm;
	}

	@Override
	public String toString() {
		return new StringBuilder("StoreVO [sno=").append(sno).append(", snm=").append(snm)
				.append(", toString()=").append(super.toString()).append("]").toString();
	}
}
