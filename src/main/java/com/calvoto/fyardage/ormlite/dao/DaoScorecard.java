/*
 * ORMLite DAO for Scorecard rows keyed by Long that also stores a plain HoleScore list set on the
 * scorecard. create inserts the row and then wires the list inside one transaction. update wires
 * it before writing the row. Wiring swaps the plain list for ORMLite's foreign collection and
 * re-adds its items, inserting each hole score.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.HoleScore;
import com.calvoto.fyardage.ormlite.tables.Scorecard;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

public class DaoScorecard extends BaseDaoImpl<Scorecard, Long> {

	public DaoScorecard(ConnectionSource connectionSource, Class<Scorecard> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	@Override
	public int create(final Scorecard data) throws SQLException {
		// One transaction covers the scorecard, its hole scores and, through DaoHoleScore.create,
		// their photo and Nasmo items, so any failure rolls back the whole tree.
		return TransactionManager.callInTransaction(getConnectionSource(),      
		                          new Callable<Integer>() {        
		                                 public Integer call() throws Exception {
		                                	 return doCreate(data);
		                                 }
		                          }).intValue();
	}

	@Override
	public int update(Scorecard data) throws SQLException {
		checkForeignCollections(data);
		return super.update(data);
	}
	
	/**
	 * The list is wired after super.create because it links to the scorecard's new id. If it was
	 * wired, update's count is returned instead of create's.
	 */
	private int doCreate(Scorecard data) throws SQLException {
		int results = super.create(data);
		boolean doUpdate = checkForeignCollections(data);
		
		if(doUpdate) {
			return super.update(data);
		}
		
		return results;
	}
	
    private boolean checkForeignCollections(Scorecard data) throws SQLException {
    	
    	boolean results = false;
    	
    	// HoleScore ForeignCollection 체킹
    	Collection<HoleScore> scorePerHoleList = data.getScorePerHoleList();
    	
    	// Only a non-null plain list is replaced; null or an existing ForeignCollection leaves the
    	// result false.
    	if(scorePerHoleList != null && !(scorePerHoleList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "scorePerHoleList");

    		Collection<HoleScore> holeScoreTmpList = data.getScorePerHoleList();
    		// Each added HoleScore is inserted through its DAO's create, which wires that score's
    		// own lists.
    		holeScoreTmpList.addAll(scorePerHoleList);
    		
    		results = true;
    	}
    	    	
    	// update() ignores this value; only the create path uses it to choose the follow-up
    	// update.
    	return results;
    }
}
