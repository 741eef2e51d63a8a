/*
 * Holds one STOOPTION row's sno, opt and yn; the num and total that StoOptionDao.doRetrieve sets
 * come from DTO.
 */
package com.ixdevel.stooption;

import com.ixdevel.cmn.DTO;

public class StoOptionVO extends DTO{
	private String sno;
	private String opt;
	private String yn;
	
	public StoOptionVO() {
		
	}
	
	public StoOptionVO(String sno, String opt, String yn) {
		this.sno = sno;
		this.opt = opt;
		this.yn = yn;
	}
	
	public String getSno() {
		return sno;
	}
	public void setSno(String sno) {
		this.sno = sno;
	}
	
	public String getOpt() {
		return opt;
	}
	public void setOpt(String opt) {
		this.opt = opt;
	}
	
	public String getYn() {
		return yn;
	}
	public void setYn(String yn) {
		this.yn = yn;
	}

	@Override
	public String toString() {
		// Includes super.toString() so the inherited DTO fields appear in StoOptionDao's debug
		// output.
		return new StringBuilder("StoOptionVO [sno=").append(sno).append(", opt=").append(opt).append(", yn=")
				.append(yn).append(", toString()=").append(super.toString()).append("]").toString();
	}
}
