package com.ixdevel.store;

import com.ixdevel.cmn.DTO;

import org.apache.log4j.Logger;

public class StoreServiceMain {

	//1. log4j 
	private final Logger LOG = Logger.getLogger(this.getClass()); 
	
	//2. StoreService 
	private StoreService storeService = new StoreService();
	
	//3. StoreVO 
	private StoreVO storeVO01 = new StoreVO();
	
	/**
	 * Sets only the sno field before the call and looks that store up; nothing is written.
	 */
	public void doSelectOne() {
		//입력값 
		storeVO01.setSno("0332154");
		
		//작업
		DTO outVO = storeService.doSelectOne(storeVO01);
		
		//결과값 
		LOG.debug("==================");
		LOG.debug("=outVO="+outVO);
		LOG.debug("==================");
	}
	
	/**
	 * Entry point: builds one StoreServiceMain and runs doSelectOne once, logging the store found
	 * (or null) at debug level.
	 */
	public static void main(String [] args) {
		StoreServiceMain storeServiceMain = 
				new StoreServiceMain();
		storeServiceMain.doSelectOne();
	}
	
}
