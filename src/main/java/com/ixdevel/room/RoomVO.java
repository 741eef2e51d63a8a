package com.ixdevel.room;

import com.ixdevel.cmn.DTO;

/**
 * One ROOM row: room number and name. The row number and total set by doRetrieve are held in DTO.
 */
public class RoomVO extends DTO{
	/**
	 * Read back from the columns rno and rnm. num and total stay 0 unless the object came from
	 * doRetrieve.
	 */
	private String RNO;
	private String RNM;
	
	public RoomVO(){}
	
	public RoomVO(String RNO, String RNM) {
		this.RNO=RNO;
		this.RNM=RNM;
	}
	
	public String getRNO() {
		return RNO;
	}
	public void setRNO(String RNO) {
		this.RNO=RNO;
	}
	
	public String getRNM() {
		return RNM;
	}
	public void setRNM(String RNM) {
		this.RNM=RNM;
	}

	@Override
	public String toString() {
		return new StringBuilder("RoomVO [RNO=").append(RNO).append(", RNM=").append(RNM)
				.append(", toString()=").append(super.toString()).append("]").toString();
	}

}
