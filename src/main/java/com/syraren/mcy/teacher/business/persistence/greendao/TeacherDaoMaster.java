package com.syraren.mcy.teacher.business.persistence.greendao;

import android.content.Context;

import org.greenrobot.greendao.b.d;
import org.greenrobot.greendao.b_2;

/**
 * Schema version 25 is given both here and in BaseOpenHelper; change both together.
 */
public final class TeacherDaoMaster extends b_2 {
    public TeacherDaoMaster(org.greenrobot.greendao.a.a_2 db) {
        super(db, 25);
        a(ClassListDao.class);
        a(UserDao.class);
    }

    public final TeacherDaoSession newSession() {
        return new TeacherDaoSession(this.a, d.Session, this.c);
    }

    public static final class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        // upgrades by dropping all tables and creating them again
        @Override
        public final void a(org.greenrobot.greendao.a.a_2 db, int oldVersion, int newVersion) {
            new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            // Any version change drops CLASS_LIST and USER and recreates them, so every locally
            // stored row is lost.
            ClassListDao.dropTable(db);
            UserDao.dropTable(db);
            a(db);
        }
    }

    public static abstract class BaseOpenHelper extends org.greenrobot.greendao.a.b {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, 25);
        }

        // creates all tables
        @Override
        public final void a(org.greenrobot.greendao.a.a_2 db) {
            // Every DAO registered in the constructor needs its create call here and its drop call
            // in DevOpenHelper.
            ClassListDao.createTable(db);
            UserDao.createTable(db);
        }
    }
}
