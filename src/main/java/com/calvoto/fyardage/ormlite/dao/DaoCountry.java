/*
 * ORMLite DAO for Country rows keyed by Integer; it adds nothing to BaseDaoImpl and only passes
 * the connection source and table class through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.Country;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoCountry extends BaseDaoImpl<Country, Integer> {

	public DaoCountry(ConnectionSource connectionSource,
			Class<Country> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
}
