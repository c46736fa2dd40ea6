/*
 * ORMLite DAO for ScoreCardNasmo rows keyed by Long; it adds nothing to BaseDaoImpl beyond passing
 * the constructor arguments through.
 */
package com.calvoto.fyardage.ormlite.dao;

import com.calvoto.fyardage.ormlite.tables.ScoreCardNasmo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class DaoScoreCardNasmo extends BaseDaoImpl<ScoreCardNasmo, Long> {

	public DaoScoreCardNasmo(ConnectionSource connectionSource,
			Class<ScoreCardNasmo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
