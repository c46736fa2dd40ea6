/*
 * ORMLite DAO for Record rows keyed by Long that also stores a plain RecordCourse collection set
 * on the record. create inserts the row and then wires the collection inside one transaction.
 * update wires it before writing the row. Wiring swaps the plain list for ORMLite's foreign
 * collection and re-adds its items, which inserts them.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

public class DaoRecord extends BaseDaoImpl<Record, Long> {

	public DaoRecord(ConnectionSource connectionSource, Class<Record> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	@Override
	public int create(final Record data) throws SQLException {
		// Because of the shared transaction, a failure while inserting a RecordCourse also undoes
		// the record insert.
		return TransactionManager.callInTransaction(getConnectionSource(),      
		                          new Callable<Integer>() {        
		                                 public Integer call() throws Exception {
		                                	 return doCreate(data);
		                                 }
		                          }).intValue();
	}

	@Override
	public int update(Record data) throws SQLException {
		checkForeignCollections(data);
		return super.update(data);
	}
	
	/**
	 * The collection is wired after super.create so that it can link to the new record's id; when
	 * it was wired, update's count is returned.
	 */
	private int doCreate(Record data) throws SQLException {
		int results = super.create(data);
		boolean doUpdate = checkForeignCollections(data);
		
		if(doUpdate) {
			return super.update(data);
		}
		
		return results;
	}
	
    private boolean checkForeignCollections(Record data) throws SQLException {
    	
    	boolean results = false;
    	
    	Collection<RecordCourse> holeList = data.getRoundCourseList();
    	
    	// Only a non-null plain list is replaced; null or an existing ForeignCollection returns
    	// false and leaves the field unchanged.
    	if(holeList != null && !(holeList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "roundCourseList");

    		Collection<RecordCourse> recordCourseTmpList = data.getRoundCourseList();
    		// Each RecordCourse added here is inserted through its own DAO, so its create override
    		// also runs and wires that course's holes.
    		recordCourseTmpList.addAll(holeList);
    		
    		return true;
    	}
    	
    	return results;
    }
}
