/*
 * Creates and maintains the app's SQLite database through ORMLite, with one table per class listed
 * in ALL_MODEL_NAMES. That list drives table creation, drop-and-recreate on a version change, and
 * row clearing, so a new model class must be added there. Callers get the one shared instance from
 * getHelper, then save or delete any mapped object, which looks up a DAO per class and caches it
 * in nameToDaoMap.
 */
package com.torvolio.gqtteacher.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.model.Coache;
import com.torvolio.gqtteacher.model.Requestable;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "GQTTeacher.db";
	private static final int DATABASE_VERSION = 1;
	private static DatabaseHelper helper = null;

	/**
	 * Names are resolved with Class.forName on each create, upgrade or reset; a name that no
	 * longer loads makes those calls throw RuntimeException.
	 */
	private static List<String> ALL_MODEL_NAMES = Arrays
			.asList(new String[] { Coache.class.getName() });

	Map<String, Dao<Object, Integer>> nameToDaoMap = new HashMap<String, Dao<Object, Integer>>();

	/**
	 * The raw ormlite_config resource is handed to OrmLite as the table configuration used when
	 * DAOs are built.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION,
				R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
			for (String modelName : ALL_MODEL_NAMES) {
				TableUtils.createTable(connectionSource,
						Class.forName(modelName));
			}
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			Log.e(DatabaseHelper.class.getName(), "Unknown model name(s)", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Any version change drops every listed table with ignoreErrors false, so a missing table
	 * throws, then recreates them; all stored rows are lost, so raising DATABASE_VERSION wipes
	 * local data.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onUpgrade");
			for (String modelName : ALL_MODEL_NAMES) {
				TableUtils.dropTable(connectionSource,
						Class.forName(modelName), false);
			}
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			Log.e(DatabaseHelper.class.getName(), "Unknown model name(s)", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Deletes every row but keeps the tables, unlike onUpgrade.
	 */
	public void resetDatabase() {
		try {
			Log.i(DatabaseHelper.class.getName(), "resetDatabase");
			for (String modelName : ALL_MODEL_NAMES) {
				TableUtils.clearTable(connectionSource,
						Class.forName(modelName));
			}
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't reset databases", e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			Log.e(DatabaseHelper.class.getName(), "Unknown model name(s)", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Requestable objects get a random UUID local id the first time they are saved and keep it on
	 * later saves; createOrUpdate then inserts or updates by the object's id. An SQLException is
	 * replaced by a DatabaseException with no message or cause.
	 */
	public void save(Object obj) throws DatabaseException {
		try {
			if (obj instanceof Requestable) {
				Requestable requestableObj = (Requestable) obj;
				if (requestableObj.getLocalId() == null) {
					requestableObj.setLocalId(UUID.randomUUID().toString());
				}

			}

			Dao<Object, Integer> dao = daoForObject(obj);
			dao.createOrUpdate(obj);
		} catch (SQLException e) {
			throw new DatabaseException();
		}
	}

	public void delete(Object obj) throws DatabaseException {
		try {
			Dao<Object, Integer> dao = daoForObject(obj);
			dao.delete(obj);
		} catch (SQLException e) {
			throw new DatabaseException();
		}
	}

	// DAOs are cached per model class name
	@SuppressWarnings("unchecked")
	private Dao<Object, Integer> daoForObject(Object obj) throws SQLException {
		Dao<Object, Integer> dao = nameToDaoMap.get(obj.getClass().getName());
		if (dao == null) {
			try {
				dao = getDao((Class<Object>) obj.getClass());
			} catch (SQLException e) {
				throw e;
			}
			nameToDaoMap.put(obj.getClass().getName(), dao);
		}
		return dao;
	}

	@Override
	public void close() {
		super.close();
	}

	/**
	 * Lazily builds one helper from the application instance rather than an activity context;
	 * synchronized so concurrent first calls still create only one.
	 */
	public static synchronized DatabaseHelper getHelper() {
		if (helper == null)
			helper = new DatabaseHelper(MyApplication.getInstance());
		return helper;
	}
}
