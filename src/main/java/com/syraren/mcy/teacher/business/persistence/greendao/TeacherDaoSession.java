/*
 * Holds one DAO instance per entity type for a database session. Each DAO is built from its own
 * copy of the master's configuration, set to the requested identity scope, and registered under
 * its entity class.
 */
package com.syraren.mcy.teacher.business.persistence.greendao;

import com.syraren.mcy.teacher.business.model.ClassList;
import com.syraren.mcy.teacher.business.model.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class TeacherDaoSession extends AbstractDaoSession {
    private final ClassListDao classListDao;
    private final DaoConfig classListDaoConfig;
    /**
     * Public and read directly, for example by DaoManager; classListDao has no public accessor in
     * this class.
     */
    public final UserDao userDao;
    private final DaoConfig userDaoConfig;

    public TeacherDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config and identity scope, so the cache set up on the
        // next line is not shared with other sessions made from the same master.
        this.classListDaoConfig = daoConfigMap.get(ClassListDao.class).clone();
        this.classListDaoConfig.initIdentityScope(type);
        this.userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        this.userDaoConfig.initIdentityScope(type);
        this.classListDao = new ClassListDao(this.classListDaoConfig, this);
        this.userDao = new UserDao(this.userDaoConfig, this);
        // Registering each DAO under its entity class lets the base session's generic calls route
        // an entity to the matching DAO.
        registerDao(ClassList.class, this.classListDao);
        registerDao(User.class, this.userDao);
    }
}
