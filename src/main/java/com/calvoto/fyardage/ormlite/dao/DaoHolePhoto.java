/*
 * ORMLite DAO for HolePhoto rows keyed by Long; it adds nothing to BaseDaoImpl beyond passing the
 * constructor arguments through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.HolePhoto;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoHolePhoto extends BaseDaoImpl<HolePhoto, Long> {

	public DaoHolePhoto(ConnectionSource connectionSource,
			Class<HolePhoto> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
