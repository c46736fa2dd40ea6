/*
 * ORMLite DAO for MapInfo rows keyed by Integer; it adds nothing to BaseDaoImpl beyond passing the
 * constructor arguments through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoMapInfo extends BaseDaoImpl<MapInfo, Integer> {

	public DaoMapInfo(ConnectionSource connectionSource,
			Class<MapInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
}
