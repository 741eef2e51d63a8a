/*
 * Passes every room request straight to a RoomDao created along with the service, and returns its
 * result unchanged, adding no checks of its own.
 */
package com.ixdevel.room;

import com.ixdevel.cmn.DTO;

import java.util.List;

import org.apache.log4j.Logger;

public class RoomService {

	private final Logger LOG = Logger.getLogger(getClass());
	/**
	 * Each RoomService builds its own RoomDao.
	 */
	private RoomDao roomdao = new RoomDao();
	
	public DTO doSelectOne(DTO dto) {
		return this.roomdao.doSelectOne(dto);
	}

	public int doUpdate(DTO dto) {
		return this.roomdao.doUpdate(dto);
	}

	public int doDelete(DTO dto) {
		return this.roomdao.doDelete(dto);
	}

	public int doInsert(DTO dto) {
		return this.roomdao.doInsert(dto);
	}

	public List<?> doRetrieve(DTO dto) {
		return this.roomdao.doRetrieve(dto);
	}

}
