/*
 * Maps Geo entities to the GEO table for greenDAO through five columns: _id, NAME, STATE, CODE and
 * PARENT_ID. On writes the bindValues methods put entity fields at statement positions 1 to 5; on
 * reads the readEntity methods take them back from the cursor at offset plus 0 to 4. Each entity
 * the framework attaches gets this DAO's session. findByParentId builds one query lazily, caches
 * it, and reuses a per-thread copy with the parent id bound on each call.
 */
package com.syraren.mcy.business.geo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syraren.geo.model.Geo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class GeoDao extends AbstractDao<Geo, Long> {

	public static final String TABLENAME = "GEO";
	private GeoDaoSession daoSession;
	private Query<Geo> geoQuery;

	public static class Properties {
		/**
		 * Property indexes 0 to 4 line up with bind positions 1 to 5 and cursor offsets 0 to 4;
		 * reordering one means changing all three.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Name = new Property(1, String.class, "name", false,
				"NAME");
		public final static Property State = new Property(2, int.class, "state", false,
				"STATE");
		public final static Property Code = new Property(3, int.class, "code", false, "CODE");
		public final static Property ParentId = new Property(4, long.class, "parentId",
				false, "PARENT_ID");
	};

	public GeoDao(DaoConfig config, GeoDaoSession daoSession) {
		super(config, daoSession);
		 this.daoSession = daoSession;
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(SQLiteStatement stmt, Geo entity) {
		// Bindings are cleared first so that a null id or name leaves its position unbound instead
		// of keeping a value from the previous entity; an unbound id lets SQLite assign the row id
		// on insert.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
		stmt.bindLong(3, entity.getState());
		stmt.bindLong(4, entity.getCode());
		stmt.bindLong(5, entity.getParentId());
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(DatabaseStatement stmt, Geo entity) {
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
		stmt.bindLong(3, entity.getState());
		stmt.bindLong(4, entity.getCode());
		stmt.bindLong(5, entity.getParentId());
	}

	/** @inheritdoc */
	@Override
	public final Long getKey(Geo entity) {
		return entity != null ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override
	public final Geo readEntity(Cursor cursor, int offset) {
		// The offset lets this reader work when the entity's columns start partway through a wider
		// row; only id and name are read as nullable.
		Geo entity = new Geo(//
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
				cursor.getInt(offset + 2), // state
				cursor.getInt(offset + 3), // code
				cursor.getLong(offset + 4) // parentId
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public final void readEntity(Cursor cursor, Geo entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setState(cursor.getInt(offset + 2));
		entity.setCode(cursor.getInt(offset + 3));
		entity.setParentId(cursor.getLong(offset + 4));
	}

	/** @inheritdoc */
	@Override
	protected final Long updateKeyAfterInsert(Geo entity, long rowId) {
		// The new row id is written back into the entity, so later updates and deletes through
		// this DAO find it by key.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public final Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected final void attachEntity(Geo entity) {
		super.attachEntity(entity);
		// The entity gets this session so it can reach other DAOs after loading.
		entity.__setDaoSession(this.daoSession);
	}

	@Override
	protected final boolean hasKey(Geo entity) {
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	public final List<Geo> findByParentId(long parentId) {
		synchronized (this) {
			if (geoQuery == null) {
				// The lock covers only the lazy build. The eq(null) placeholder is replaced on
				// every call by setParameter(0, parentId) on the thread's own copy, so concurrent
				// callers never overwrite each other's parameter.
				QueryBuilder<Geo> queryBuilder = QueryBuilder.internalCreate(this);
				queryBuilder.where(Properties.ParentId.eq(null));
				geoQuery = queryBuilder.build();
			}
		}
		Query<Geo> query = geoQuery.forCurrentThread();
		query.setParameter(0, parentId);
		return query.list();
	}
}
