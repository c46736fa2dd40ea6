/*
 * ORMLite DAO for RecordPhoto rows keyed by Long; it adds nothing to BaseDaoImpl beyond passing
 * the constructor arguments through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.RecordPhoto;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoRecordPhoto extends BaseDaoImpl<RecordPhoto, Long> {

	public DaoRecordPhoto(ConnectionSource connectionSource,Class<RecordPhoto> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
