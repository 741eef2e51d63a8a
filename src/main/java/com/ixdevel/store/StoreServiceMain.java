package com.ixdevel.store;

import org.apache.log4j.Logger;

public class StoreServiceMain {

	//1. log4j 
	private final Logger LOG = Logger.getLogger(this.getClass()); 
	
	//2. StoreService 
	private StoreService storeService = new StoreService();
	
	//3. StoreVO 
	private StoreVO storeVO01 = new StoreVO();
	
	/**
	 * Sets only the sno field before the call; as coded, this runs an insert, so repeated runs may
	 * hit the same sno again.
	 */
	public void doSelectOne() {
		//입력값 
		storeVO01.setSno("0332154");
		
		//작업
		int outVO = storeService.doSelectOne(storeVO01);
		
		//결과값 
		LOG.debug("==================");
		LOG.debug("=outVO="+outVO);
		LOG.debug("==================");
	}
	
	/**
	 * Entry point: builds one StoreServiceMain and runs doSelectOne once, logging the int result
	 * at debug level.
	 */
	public static void main(String [] args) {
		StoreServiceMain storeServiceMain = 
				new StoreServiceMain();
		storeServiceMain.doSelectOne();
	}
	
}
