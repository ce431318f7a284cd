/*
 * Opens the geo database at schema version 10 and hands out sessions that hold a GeoDao. onCreate
 * and onUpgrade are both empty, so no tables are ever created or migrated here. The GEO table must
 * already be in the file, as it is when GeoDatabaseManager copies the bundled asset before
 * opening.
 */
package com.syraren.mcy.business.geo.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public final class GeoDaoMaster extends AbstractDaoMaster {
	public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
		public SchemaOpenHelper(Context context, String name) {
			// This version must match the 10 passed to the master below.
			super(context, name, 10);
		}

		@Override
		public final void onCreate(Database db) {
		}
	}

	public static final class DevOpenHelper extends SchemaOpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		@Override
		public final void onUpgrade(Database db, int oldVersion, int newVersion) {
		}
	}

	public GeoDaoMaster(Database db) {
		super(db, 10);
		registerDaoClass(GeoDao.class);
	}

	public final GeoDaoSession newSession() {
		// The default session uses Session identity scope, so within one session each row id maps
		// to a single cached entity object.
		return new GeoDaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public final GeoDaoSession newSession(IdentityScopeType type) {
		return new GeoDaoSession(db, type, daoConfigMap);
	}
}
