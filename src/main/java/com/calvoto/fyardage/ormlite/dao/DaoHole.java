/*
 * ORMLite DAO for Hole rows keyed by Long; it adds nothing to BaseDaoImpl beyond passing the
 * constructor arguments through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.Hole;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoHole extends BaseDaoImpl<Hole, Long> {

	public DaoHole(ConnectionSource connectionSource, Class<Hole> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}
}
