/*
 * ORMLite DAO for RecordCourse rows keyed by Long that also stores a plain RecordHole collection
 * set on the entity. create inserts the row and then wires the collection inside one transaction.
 * update wires it before writing the row. Wiring swaps the plain list for ORMLite's foreign
 * collection and re-adds the holes, which inserts each one.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

public class DaoRecordCourse extends BaseDaoImpl<RecordCourse, Long> {

	public DaoRecordCourse(ConnectionSource connectionSource,
			Class<RecordCourse> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	@Override
	public int create(final RecordCourse data) throws SQLException {
		// The row insert and the hole inserts commit or roll back together.
		return TransactionManager.callInTransaction(getConnectionSource(),      
		                          new Callable<Integer>() {        
		                                 public Integer call() throws Exception {
		                                	 return doCreate(data);
		                                 }
		                          }).intValue();
	}

	@Override
	public int update(RecordCourse data) throws SQLException {
		checkForeignCollections(data);
		return super.update(data);
	}
	
	/**
	 * The new row's id must exist before the collection is tied to it, so wiring follows
	 * super.create; if it ran, update's count is returned.
	 */
	private int doCreate(RecordCourse data) throws SQLException {
		int results = super.create(data);
		boolean doUpdate = checkForeignCollections(data);
		
		if(doUpdate) {
			return super.update(data);
		}
		
		return results;
	}
	
    private boolean checkForeignCollections(RecordCourse data) throws SQLException {
    	
    	boolean results = false;
    	
    	Collection<RecordHole> holeList = data.getRoundHoleList();
    	
    	// Only a non-null plain list triggers wiring; a null list or an existing ForeignCollection
    	// returns false.
    	if(holeList != null && !(holeList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "roundHoleList");

    		Collection<RecordHole> recordHoleTmpList = data.getRoundHoleList();
    		// Each added RecordHole goes through its DAO's create, which in turn wires that hole's
    		// shot history, photos and Nasmo items.
    		recordHoleTmpList.addAll(holeList);
    		
    		return true;
    	}
    	
    	return results;
    }
}
