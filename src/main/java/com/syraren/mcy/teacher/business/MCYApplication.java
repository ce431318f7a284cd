/*
 * Application-wide state, reached through the static getInstance, which onCreate sets before any
 * activity runs. The logged-in teacher lives in the USER table through DaoManager, and saveUser
 * and getLoginUser keep that table to a single row. logout clears that row and the stored token,
 * then sends the user back to the login screen.
 */
package com.syraren.mcy.teacher.business;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syraren.common.config.AppConfig;
import com.syraren.mcy.teacher.business.download.AppStateHelper;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.persistence.db.DaoManager;
import com.syraren.mcy.teacher.business.persistence.greendao.UserDao;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;

import java.util.List;

/**
 * The application: holds the logged-in teacher (one USER row in mcy_teacher.db), the default
 * preferences, and starts the image loader.
 */
public class MCYApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static MCYApplication instance;

    public SharedPreferences preferences;

    public static MCYApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered here so that AppStateHelper counts every activity, starting with the first
        // one.
        registerActivityLifecycleCallbacks(new AppStateHelper());
        AppConfig.initImageLoader(this);
    }

    /**
     * Returns the logged-in teacher, or null when nobody is logged in.
     */
    public User getLoginUser() {
        List<User> users = DaoManager.getInstance().userDao.loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Stores the teacher as the only USER row.
     */
    public void saveUser(User user) {
        UserDao userDao = DaoManager.getInstance().userDao;
        // Deleting first keeps at most one row, so the first row that getLoginUser reads is the
        // user saved last.
        userDao.deleteAll();
        userDao.insertOrReplace(user);
    }

    /**
     * Ends the session: removes the teacher and the token, then opens the login screen in a new
     * task.
     */
    public void logout() {
        DaoManager.getInstance().userDao.deleteAll();
        // commit writes synchronously, so the token is gone before the login screen opens.
        getSharedPreferences("SWTRequest", Context.MODE_PRIVATE).edit().remove("jwt_key").commit();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required to start an activity from an application context, and CLEAR_TASK
        // removes the earlier screens so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
