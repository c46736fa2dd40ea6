/*
 * ORMLite DAO for RecordShotHistory rows keyed by Long; it adds nothing to BaseDaoImpl beyond
 * passing the constructor arguments through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.RecordShotHistory;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoRecordShotHistory extends BaseDaoImpl<RecordShotHistory, Long> {

	public DaoRecordShotHistory(ConnectionSource connectionSource,
			Class<RecordShotHistory> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
}
