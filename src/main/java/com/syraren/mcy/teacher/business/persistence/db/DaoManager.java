/*
 * Lazily created singleton that exposes the UserDao of the shared session held by
 * DaoSessionHolder.
 */
package com.syraren.mcy.teacher.business.persistence.db;

import com.syraren.mcy.teacher.business.persistence.greendao.UserDao;

public final class DaoManager {
    private static DaoManager instance = null;
    /**
     * Read during construction, so the first DaoManager.getInstance also creates DaoSessionHolder
     * and opens the database.
     */
    public UserDao userDao = DaoSessionHolder.getInstance().daoSession.userDao;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }
}
