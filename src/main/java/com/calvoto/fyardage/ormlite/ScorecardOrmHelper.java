/*
 * Opens a per-user SQLite database of scorecard tables through ORMLite and shares it as one
 * process-wide instance. getHelper creates that instance, and each call raises a use count that
 * close() lowers; the helper is released only when the count reaches zero. The file name comes
 * from an MD5 of the logged-in user's id and falls back to the bare name. onCreate builds four
 * tables and runs three SQL statements from string resources. onUpgrade from version 1 adds a
 * column, the ScoreCardNasmo table and one statement, then raises a preference flag. The DAO
 * getters create their DAO on first use and keep it until forceClose clears it.
 */
package com.calvoto.fyardage.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.ormlite.dao.DaoHolePhoto;
import com.calvoto.fyardage.ormlite.dao.DaoHoleScore;
import com.calvoto.fyardage.ormlite.dao.DaoScoreCardNasmo;
import com.calvoto.fyardage.ormlite.dao.DaoScorecard;
import com.calvoto.fyardage.ormlite.tables.HolePhoto;
import com.calvoto.fyardage.ormlite.tables.HoleScore;
import com.calvoto.fyardage.ormlite.tables.ScoreCardNasmo;
import com.calvoto.fyardage.ormlite.tables.Scorecard;
import com.calvoto.fyardage.util.Utils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class ScorecardOrmHelper extends OrmLiteSqliteOpenHelper {

	//databse version 2 : added 라운드 맴버 update
	private static final int ADDED_ROUND_MEMBER_VERSION = 2;
	
	/**
	 * Null until the first getHelper call and again after forceClose, so the next getHelper builds
	 * a new instance and recomputes the file name.
	 */
	private static ScorecardOrmHelper helper;
	/**
	 * Counts getHelper calls not yet matched by close(); the constructor restarts it at zero for
	 * each new instance.
	 */
	private static AtomicInteger usageCounter;
			
	public static final String DATABASE_NAME = "fs_scorecard.db";
	//주의! Scorecard Database Table 변경시 DATABASE_VERSION 업데이트 필수
	public static final int DATABASE_VERSION = ADDED_ROUND_MEMBER_VERSION;
	
	private DaoScorecard daoScorecard = null;
    private DaoHoleScore daoHoleScore = null;
    private DaoHolePhoto daoHolePhoto = null;
    private DaoScoreCardNasmo daoScoreCardNasmo = null;
	
	Context context;
	
	private ScorecardOrmHelper(Context appContext) {
		// The file name is fixed here, so a change of logged-in user has no effect until
		// forceClose and a new getHelper.
		super(appContext, getUserDbFileName(appContext), null, DATABASE_VERSION);
		this.context = appContext.getApplicationContext();
		usageCounter = new AtomicInteger(0);
	}
	
	public static ScorecardOrmHelper getHelper(Context appContext) {
		// This is the same class lock taken by close and forceClose, so creating, counting and
		// releasing the instance never interleave.
		synchronized (ScorecardOrmHelper.class) {
			if (helper == null)
				helper = new ScorecardOrmHelper(appContext);
			
			// Every caller must pair this call with one close(), or the database stays open.
			usageCounter.incrementAndGet();
			Log.d("ScorecardOrmHelper", "incrementAndGet : " + usageCounter.get());
			
			return helper;
		}
	}
	
	/**
	 * 유저 정보를 기준으로 db의 파일명을 정한다.
	 * 로그인사용자는 DATABASE_NAME + userid md5
	 * 사용자 정보를 얻지 못한 경우 DATABASE_NAME 만 사용
	 */
	public static String getUserDbFileName(Context appContext) {
		String dbFileName = DATABASE_NAME;
		
		try {
			// Inserts "_" plus the MD5 of the user id before ".db", giving
			// "fs_scorecard_<md5>.db". Any exception while reading the id or hashing it leaves the
			// shared name.
			dbFileName = DATABASE_NAME.replace(".db", 
											   "_" + Utils.md5(AuthManager.getLoginUserInfo(appContext).getUsrId()) + ".db");
		}catch(Exception e){
			dbFileName = DATABASE_NAME;
		}
		
		return dbFileName;
	}
	
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// A SQLException stops at the first failing step and skips the remaining tables and
		// statements. The error is only printed, so onCreate still returns normally.
		try {
			TableUtils.createTable(connectionSource, Scorecard.class);
			TableUtils.createTable(connectionSource, HoleScore.class);
			TableUtils.createTable(connectionSource, HolePhoto.class);
			TableUtils.createTable(connectionSource, ScoreCardNasmo.class);
		
			// These statements run on the raw database after all four tables exist; the last one
			// is also run by updateScoreCardRoundMember.
			database.execSQL(context.getString(R.string.trigger_delete_scorecard));
			database.execSQL(context.getString(R.string.trigger_delete_holescore));
			database.execSQL(context.getString(R.string.trigger_delete_holescore_nasmo));
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	    
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Log.d("jstest181231", "jstest181231 ScorecardOrmHelper onUpgrade oldVersion = " + oldVersion);
		Log.d("jstest181231", "jstest181231 ScorecardOrmHelper onUpgrade newVersion = " + newVersion);
		// Only old version 1 has a step, so any other version passes through unchanged. A case
		// added after case 1 without a break would also run for version 1.
		switch (oldVersion) {
		case 1:
			updateScoreCardRoundMember(database, connectionSource);
		}
	}
	
	public void updateScoreCardRoundMember(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			//round member 추가
			getDaoScorecard().executeRaw(context.getString(R.string.add_haspatner_column));

			//나스모 테이블 추가
			TableUtils.createTableIfNotExists(connectionSource, ScoreCardNasmo.class);

			database.execSQL(context.getString(R.string.trigger_delete_holescore_nasmo));
			
			Log.d("jstest181231", "jstest181231 updateScoreCardRoundMember ");
			
			//나스모 , 라운드 멤버 업데이트 플래그 활성화
			PrefConfigurationStore.RequireRoundMemberUpdate.set(context, true);
		} catch (SQLException e) {
			Log.d("jstest181231", "jstest181231 updateScoreCardRoundMember e = " + e.toString());
			e.printStackTrace();
		}
	}
	

	/**
	 * The first call asks ORMLite for the DAO and casts it; later calls return the cached one.
	 * forceClose clears the cache, so the next call fetches it again.
	 */
	public DaoScorecard getDaoScorecard() throws SQLException {
		if (daoScorecard == null) {
			daoScorecard = (DaoScorecard) getDao(Scorecard.class);
	    }
	    return daoScorecard;
	  }
	    
	public DaoHoleScore getDaoHoleScore() throws SQLException {
		if (daoHoleScore == null) {
			daoHoleScore = (DaoHoleScore) getDao(HoleScore.class);
	    }
	    return daoHoleScore;
	}
	
	public DaoHolePhoto getDaoHolePhoto() throws SQLException {
		if (daoHolePhoto == null) {
			daoHolePhoto = (DaoHolePhoto) getDao(HolePhoto.class);
	    }
	    return daoHolePhoto;
	}
	
	public DaoScoreCardNasmo getDaoScoreCardNasmo() throws SQLException {
		if (daoScoreCardNasmo == null) {
			daoScoreCardNasmo = (DaoScoreCardNasmo) getDao(ScoreCardNasmo.class);
	    }
	    return daoScoreCardNasmo;
	}
	    

	@Override
	public void close() {
		try {
			synchronized (ScorecardOrmHelper.class) {
				usageCounter.decrementAndGet();
				Log.d("ScorecardOrmHelper", "decrementAndGet : " + usageCounter.get());
 
	            // Example: two getHelper calls give a count of 2. The first close() leaves 1 and
	            // does nothing; the second reaches 0 and calls forceClose.
	            if (usageCounter.get() == 0) {
	            	Log.d("ScorecardOrmHelper", getClass().getName() + " close !!!!!!!!!!!!!");
	            	forceClose();
	            }
			}
        } catch (Exception e) {
        }
	}
	
	/**
	 * 강제로 ORMlite Database close
	 */
	public void forceClose() {
		// Ignores the use count, so any other holder of the instance loses its connection as well.
		synchronized (ScorecardOrmHelper.class) {
			try {
				super.close();
			}catch(Exception e){
				
			}finally{
				// These run in finally, so the static instance and the cached DAOs are cleared
				// even if super.close() threw.
				helper = null;
	    		usageCounter = null;
			    daoScorecard = null;
			    daoHoleScore = null;
			    daoHolePhoto = null;
			    daoScoreCardNasmo = null;
			}
		}
	}
}
