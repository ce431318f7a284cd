/*
 * Entry point for the schema: registers the two DAO classes against schema version 25 and creates
 * sessions that share the master's database and per-DAO configuration map. The nested open helpers
 * create both tables on a fresh database, and the development variant rebuilds them on upgrade.
 */
package com.syraren.mcy.teacher.business.persistence.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class TeacherDaoMaster extends AbstractDaoMaster {
    public TeacherDaoMaster(Database db) {
        // Schema version 25 must equal the one BaseOpenHelper passes to the open helper, or
        // upgrades and registered schema disagree.
        super(db, 25);
        registerDaoClass(ClassListDao.class);
        registerDaoClass(UserDao.class);
    }

    public final TeacherDaoSession newSession() {
        // Session scope means each session caches the entities it loads, so the same row yields
        // the same object within that session.
        return new TeacherDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public final TeacherDaoSession newSession(IdentityScopeType type) {
        return new TeacherDaoSession(this.db, type, this.daoConfigMap);
    }

    public static final class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        // upgrades by dropping all tables and creating them again
        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            // An upgrade from any older version drops CLASS_LIST and the user table before
            // recreating them, so all stored data is lost.
            ClassListDao.dropTable(db);
            UserDao.dropTable(db);
            onCreate(db);
        }
    }

    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            // Passing 25 makes the helper compare it with the stored database version and call
            // onUpgrade when the stored one is older.
            super(context, name, 25);
        }

        // creates all tables
        @Override
        public final void onCreate(Database db) {
            ClassListDao.createTable(db);
            UserDao.createTable(db);
        }
    }
}
