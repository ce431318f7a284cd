/*
 * Lazily builds and keeps one database session. On the first getInstance it turns on query
 * logging, opens a writable database through TeacherDaoMaster's DevOpenHelper and starts a new
 * session that DaoManager reads from.
 */
package com.syraren.mcy.teacher.business.persistence.db;

import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.persistence.greendao.TeacherDaoMaster;
import com.syraren.mcy.teacher.business.persistence.greendao.TeacherDaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public final class DaoSessionHolder {
    private static DaoSessionHolder instance = null;
    final TeacherDaoSession daoSession;

    public DaoSessionHolder() {
        // These static flags apply to every QueryBuilder in the process, so SQL text and bound
        // values are logged from here on.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        // getWritableDb creates or upgrades the file as needed; with DevOpenHelper an upgrade
        // drops and recreates all tables, discarding stored rows.
        this.daoSession = new TeacherDaoMaster(new TeacherDaoMaster.DevOpenHelper(MCYApplication.getInstance(), "mcy_teacher.db").getWritableDb()).newSession();
    }

    /**
     * Creates the instance on the first call.
     */
    public static synchronized DaoSessionHolder getInstance() {
        if (instance == null) {
            instance = new DaoSessionHolder();
        }
        return instance;
    }
}
