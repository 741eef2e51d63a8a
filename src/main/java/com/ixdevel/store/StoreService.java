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
	 * Forwards to storedao.doSelectOne: the store of the given sno, or null where there is none.
	 */
	public DTO doSelectOne(DTO dto) { 
		return storedao.doSelectOne(dto); 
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
