/*
 * Holds one ROOMOPTION row's RNO, OPT and YN; the num and total that RoomOptionDao.doRetrieve sets
 * come through the DTO superclass.
 */
package com.ixdevel.roomoption;

import com.ixdevel.cmn.DTO;

public class RoomOptionVO extends DTO{
	private String RNO;
	private String OPT;
	private String YN;
	
	public RoomOptionVO(){}
	
	public RoomOptionVO(String RNO, String OPT, String YN) {
		this.RNO=RNO;
		this.OPT=OPT;
		this.YN=YN;
	}
	
	public String getRNO() {
		return RNO;
	}
	public void setRNO(String RNO) {
		this.RNO=RNO;
	}
	
	public String getOPT() {
		return OPT;
	}
	public void setOPT(String OPT) {
		this.OPT=OPT;
	}
	
	public String getYN() {
		return YN;
	}
	public void setYN(String YN) {
		this.YN=YN;
	}

	@Override
	public String toString() {
		// Includes super.toString() so the inherited DTO fields also appear in the DAO's debug
		// lines.
		return new StringBuilder("RoomOptionVO [RNO=").append(RNO).append(", OPT=").append(OPT).append(", YN=")
				.append(YN).append(", toString()=").append(super.toString()).append("]").toString();
	}

}
