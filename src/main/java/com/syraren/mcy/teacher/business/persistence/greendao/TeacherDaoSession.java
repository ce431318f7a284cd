package com.syraren.mcy.teacher.business.persistence.greendao;

import com.syraren.mcy.teacher.business.model.ClassList;
import com.syraren.mcy.teacher.business.model.User;

import java.util.Map;

import org.greenrobot.greendao.b.d;
import org.greenrobot.greendao.c_2;

/**
 * Session holding one DAO per entity. Only userDao is exposed, and DaoManager reads it directly.
 */
public final class TeacherDaoSession extends c_2 {
    private final ClassListDao classListDao;
    private final org.greenrobot.greendao.c.a_2 classListDaoConfig;
    public final UserDao userDao;
    private final org.greenrobot.greendao.c.a_2 userDaoConfig;

    public TeacherDaoSession(org.greenrobot.greendao.a.a_2 db, d type,
            Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, org.greenrobot.greendao.c.a_2> daoConfigMap) {
        super(db);
        // A DAO class missing from the map causes a NullPointerException here, so each DAO used
        // below must be registered in TeacherDaoMaster.
        this.classListDaoConfig = daoConfigMap.get(ClassListDao.class).a();
        this.classListDaoConfig.a(type);
        this.userDaoConfig = daoConfigMap.get(UserDao.class).a();
        this.userDaoConfig.a(type);
        this.classListDao = new ClassListDao(this.classListDaoConfig, this);
        this.userDao = new UserDao(this.userDaoConfig, this);
        a(ClassList.class, this.classListDao);
        a(User.class, this.userDao);
    }
}
