package com.ixdevel.cmn;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The contract of a DAO: insert, look up one, update, delete and list a page. Subclasses log
 * through LOG.
 */
public abstract class WorkDiv {
	/**
	 * Named through getClass(), so each DAO logs under its own class name.
	 */
	protected final Logger LOG = Logger.getLogger(getClass());
	
	public abstract int doInsert(DTO dto);
	
	public abstract DTO doSelectOne(DTO dto);
	
	public abstract int doUpdate(DTO dto);
	
	public abstract int doDelete(DTO dto);
	
	public abstract List<?> doRetrieve(DTO dto);
}
