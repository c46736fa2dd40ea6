package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Plain DAO for TelraDex rows keyed by Integer; no behaviour beyond BaseDaoImpl.
 */
public class DaoTelraDex extends BaseDaoImpl<TelraDex, Integer> {

	public DaoTelraDex(ConnectionSource connectionSource,
			Class<TelraDex> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
}
