package com.ixdevel.store;

import com.ixdevel.cmn.DTO;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Each instance creates its own StoreDao.
 */
public class StoreService {

	//1. log4j
	private final Logger LOG = Logger.getLogger(this.getClass()); 
	
	//2. StoreDao()
	private StoreDao storedao = new StoreDao(); 
	
	/**
	 * Forwards to storedao.doInsert, not a select, so calling this writes a row; the returned int
	 * comes from the insert.
	 */
	public int doSelectOne(DTO dto) { 
		return storedao.doInsert(dto); 
	}

	public int doUpdate(DTO dto) { 
		return storedao.doUpdate(dto); 
	}

	public int doDelete(DTO dto) { 
		return storedao.doDelete(dto); 
	}

	public int doInsert(DTO dto) { 
		return storedao.doInsert(dto); 
	}

	public List<?> doRetrieve(DTO dto) { 
		return storedao.doRetrieve(dto); 
	}

}
