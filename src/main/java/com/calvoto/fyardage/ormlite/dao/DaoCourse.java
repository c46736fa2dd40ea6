/*
 * ORMLite DAO for Course rows keyed by Integer that also stores a plain Hole collection set on the
 * entity. create inserts the row and its holes in one transaction. update first moves the holes
 * into ORMLite's foreign collection, which inserts them, and then writes the row.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.Course;
import com.calvoto.fyardage.ormlite.tables.Hole;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

public class DaoCourse extends BaseDaoImpl<Course, Integer> {

	public DaoCourse(ConnectionSource connectionSource, Class<Course> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}
	
	@Override
	public int create(final Course data) throws SQLException {
		// Insert and hole wiring share one transaction, so a failure while adding a hole also
		// rolls back the course row.
		return TransactionManager.callInTransaction(getConnectionSource(),      
		                          new Callable<Integer>() {        
		                                 public Integer call() throws Exception {
		                                	 return doCreate(data);
		                                 }
		                          }).intValue();
	}

	@Override
	public int update(Course data) throws SQLException {
		checkForeignCollections(data);
		return super.update(data);
	}
	
	private int doCreate(Course data) throws SQLException {
		int results = super.create(data);
		// Wiring runs after super.create because the new foreign collection is tied to this
		// course's id. When wiring happens, the returned count is update's rather than create's.
		boolean doUpdate = checkForeignCollections(data);
		
		if(doUpdate) {
			return super.update(data);
		}
		
		return results;
	}
	
    private boolean checkForeignCollections(Course data) throws SQLException {
    	
    	boolean results = false;
    	
    	Collection<Hole> holeList = data.getHoleList();
    	
    	// Only a non-null plain collection is replaced; a null list or one that is already a
    	// ForeignCollection is left as it is, and the method returns false.
    	if(holeList != null && !(holeList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "holeList");

    		Collection<Hole> holeTmpList = data.getHoleList();
    		// Adding to the foreign collection writes each hole to its table, linked to this
    		// course.
    		holeTmpList.addAll(holeList);
    		
    		return true;
    	}
    	
    	return results;
    }
}
