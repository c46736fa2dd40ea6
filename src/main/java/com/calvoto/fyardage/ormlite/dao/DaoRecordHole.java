/*
 * ORMLite DAO for RecordHole rows keyed by Long that also stores three plain lists set on a hole:
 * shot history, photos and Nasmo items. create inserts the row and then wires the lists inside one
 * transaction. update wires them before writing the row. checkForeignCollections replaces each
 * plain list with ORMLite's foreign collection and re-adds its items, which inserts them.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordNasmo;
import com.calvoto.fyardage.ormlite.tables.RecordPhoto;
import com.calvoto.fyardage.ormlite.tables.RecordShotHistory;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

public class DaoRecordHole extends BaseDaoImpl<RecordHole, Long> {

	public DaoRecordHole(ConnectionSource connectionSource,
			Class<RecordHole> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	@Override
	public int create(final RecordHole data) throws SQLException {
		// The row and all three lists are written in one transaction, so a failure in any list
		// rolls back the whole hole.
		return TransactionManager.callInTransaction(getConnectionSource(),      
		                          new Callable<Integer>() {        
		                                 public Integer call() throws Exception {
		                                	 return doCreate(data);
		                                 }
		                          }).intValue();
	}

	@Override
	public int update(RecordHole data) throws SQLException {
		checkForeignCollections(data);
		return super.update(data);
	}
	
	/**
	 * Wiring follows super.create because each foreign collection links to the hole's new id. If
	 * any list was wired, update's count is returned.
	 */
	private int doCreate(RecordHole data) throws SQLException {
		int results = super.create(data);
		boolean doUpdate = checkForeignCollections(data);
		
		if(doUpdate) {
			return super.update(data);
		}
		
		return results;
	}
	
    private boolean checkForeignCollections(RecordHole data) throws SQLException {
    	
    	// All three lists are checked on each call, and the result is true if any was replaced.
    	// For example, plain shot history with null photo and Nasmo lists gives true after wiring
    	// only the first.
    	boolean results = false;
    	
    	// ShotHistory ForeignCollection 체킹
    	Collection<RecordShotHistory> shotHistoryList = data.getShotHistoryList();
    	
    	// Null lists and lists that are already ForeignCollections are skipped here and in the two
    	// checks below.
    	if(shotHistoryList != null && !(shotHistoryList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "shotHistoryList");

    		Collection<RecordShotHistory> shotHistoryTmpList = data.getShotHistoryList();
    		// Adding to the foreign collection inserts each shot history row linked to this hole.
    		shotHistoryTmpList.addAll(shotHistoryList);
    		
    		results = true;
    	}
    	
    	// RecordPhoto ForeignCollection 체킹
    	Collection<RecordPhoto> holePhotoList = data.getScorePhotoList();
    	
    	// The field name "scorePhotoList" must match the entity field, because
    	// assignEmptyForeignCollection looks it up by name.
    	if(holePhotoList != null && !(holePhotoList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "scorePhotoList");

    		Collection<RecordPhoto> holePhotoTmpList = data.getScorePhotoList();
    		holePhotoTmpList.addAll(holePhotoList);
    		
    		results = true;
    	}
    	
    	// RecordNasmo ForeignCollection 체킹
    	Collection<RecordNasmo> scoreCardNasmoList = data.getScoreNasmoList();
    	
    	// Same rule for the Nasmo list: only a non-null plain collection is swapped and copied.
    	if(scoreCardNasmoList != null && !(scoreCardNasmoList instanceof ForeignCollection)) {
    		this.assignEmptyForeignCollection(data, "scoreNasmoList");

    		Collection<RecordNasmo> scoreCardNasmoTmpList = data.getScoreNasmoList();
    		scoreCardNasmoTmpList.addAll(scoreCardNasmoList);
    		
    		results = true;
    	}
    	
    	// The create path uses this to decide on the follow-up update; update() ignores it and
    	// always writes the row.
    	return results;
    }
}
