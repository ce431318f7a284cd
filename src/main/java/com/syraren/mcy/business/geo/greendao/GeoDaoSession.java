/*
 * Builds one session around the shared database. It clones the GeoDao config so that the identity
 * scope set up here belongs to this session alone, creates the DAO, and registers it for Geo.
 */
package com.syraren.mcy.business.geo.greendao;

import com.syraren.geo.model.Geo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class GeoDaoSession extends AbstractDaoSession {
	public final GeoDao geoDao;
	private final DaoConfig identityScopeConfig;

	public GeoDaoSession(Database db, IdentityScopeType identityScopeType,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		// Cloning keeps the master's config map unchanged, so every new session starts with a
		// fresh identity scope.
		identityScopeConfig = daoConfigMap.get(GeoDao.class).clone();
		identityScopeConfig.initIdentityScope(identityScopeType);
		geoDao = new GeoDao(identityScopeConfig, this);
		registerDao(Geo.class, geoDao);
	}
}
