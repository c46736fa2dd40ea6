/*
 * ORMLite DAO for HoleScore rows keyed by Long that also stores the photo and Nasmo lists set on a
 * score as plain collections. create inserts the row and then wires both lists inside one
 * transaction. update wires them before writing the row. checkForeignCollections replaces each
 * plain list with ORMLite's foreign collection and copies the items in, which writes them to their
 * tables.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.HolePhoto;
import com.calvoto.fyardage.ormlite.tables.HoleScore;
import com.calvoto.fyardage.ormlite.tables.ScoreCardNasmo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

public class DaoHoleScore extends BaseDaoImpl<HoleScore, Long> {

	public DaoHoleScore(ConnectionSource connectionSource, Class<HoleScore> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	@Override
	public int create(final HoleScore data) throws SQLException {
		// Insert and list wiring share one transaction, so a failure while adding a photo or Nasmo
		// item rolls back the score row too.
		return TransactionManager.callInTransaction(getConnectionSource(),      
		                          new Callable<Integer>() {        
		                                 public Integer call() throws Exception {
		                                	 return doCreate(data);
		                                 }
		                          }).intValue();
	}

	@Override
	public int update(HoleScore data) throws SQLException {
		checkForeignCollections(data);
		return super.update(data);
	}
	
	private int doCreate(HoleScore data) throws SQLException {
		int results = super.create(data);
		// Wiring needs the generated id, so it follows super.create; if either list was wired,
		// update's count is returned instead of create's.
		boolean doUpdate = checkForeignCollections(data);
		
		if(doUpdate) {
			return super.update(data);
		}
		
		return results;
	}
	
    private boolean checkForeignCollections(HoleScore data) throws SQLException {
    	
    	// Both lists are checked on every call, unlike a single early return. The result is true
    	// if either was replaced; for example, a plain photo list with a null Nasmo list gives
    	// true.
    	boolean results = false;
    	
    	// HolePhoto ForeignCollection 체킹
    	Collection<HolePhoto> holePhotoList = data.getScorePhotoList();
    	
    	// A null list or one that is already a ForeignCollection is left untouched.
    	if(holePhotoList != null && !(holePhotoList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "scorePhotoList");

    		Collection<HolePhoto> holePhotoTmpList = data.getScorePhotoList();
    		// Adding to the foreign collection inserts each photo linked to this score.
    		holePhotoTmpList.addAll(holePhotoList);
    		
    		results = true;
    	}
    	
    	// ScoreCardNasmo ForeignCollection 체킹
    	Collection<ScoreCardNasmo> scoreCardNasmoList = data.getScoreNasmoList();
    	
    	// Same rule as the photo list: only a non-null plain collection is replaced and copied.
    	if(scoreCardNasmoList != null && !(scoreCardNasmoList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "scoreNasmoList");

    		Collection<ScoreCardNasmo> scoreCardNasmoTmpList = data.getScoreNasmoList();
    		scoreCardNasmoTmpList.addAll(scoreCardNasmoList);
    		
    		results = true;
    	}
    	
    	return results;
    }
}
