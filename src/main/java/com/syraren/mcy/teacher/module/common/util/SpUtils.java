/*
 * Caches SharedPreferences wrappers by file name in a static map, so each name is opened once.
 * getInstance always uses the name spUtils, which gives one shared private preferences file opened
 * from the application instance.
 */
package com.syraren.mcy.teacher.module.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syraren.mcy.teacher.business.MCYApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用SharedPreferences本地文件缓存
 */
public final class SpUtils {

    private static Map<String, SpUtils> instances = new HashMap<>();
    public SharedPreferences prefs;

    private SpUtils(String name) {
        this.prefs = MCYApplication.getInstance()
                .getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        String key = "spUtils";
        SpUtils instance = instances.get(key);
        if (instance == null) {
            instance = new SpUtils(key);
            instances.put(key, instance);
        }
        return instance;
    }
}
