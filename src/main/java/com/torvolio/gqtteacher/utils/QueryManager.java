/*
 * Lazily creates one QueryManager bound to the shared DatabaseHelper and reads the current Coache
 * profile through it.
 */
package com.torvolio.gqtteacher.utils;

import android.util.Log;

import com.torvolio.gqtteacher.model.Coache;

import java.sql.SQLException;
import java.util.List;

public class QueryManager {

	private static QueryManager instance = null;
	private DatabaseHelper databaseHelper = null;

	private QueryManager() {
	}

	public static QueryManager getInstance() {
		if (instance == null) {
			instance = new QueryManager();
			instance.databaseHelper = DatabaseHelper.getHelper();
		}

		return instance;
	}


	/**
	 * Returns the first stored Coache, or null when the table is empty or the query fails; more
	 * than one row is only logged as a warning, so the row returned depends on the order
	 * queryForAll gives.
	 */
	public Coache currentProfile() {
		Coache coache = null;
		List<Coache> profiles = null;
		try {
			profiles = databaseHelper.getDao(Coache.class).queryForAll();
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Query database error!", e);
			return coache;
		}
		if (profiles.size() > 1) {
			Log.w(getClass().getName(), "BUG!!! MORE THAN ONE PROFILE: "
					+ profiles.size());
		}
		coache = profiles.size() == 0 ? null : profiles.get(0);
		return coache;
	}

}
