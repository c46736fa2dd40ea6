/*
 * ORMLite DAO for RecordNasmo rows keyed by Long; it adds nothing to BaseDaoImpl beyond passing
 * the constructor arguments through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.RecordNasmo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoRecordNasmo extends BaseDaoImpl<RecordNasmo, Long> {

	public DaoRecordNasmo(ConnectionSource connectionSource,
			Class<RecordNasmo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
