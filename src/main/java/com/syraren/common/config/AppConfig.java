package com.syraren.common.config;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.b.g;
import com.syraren.common.network.glide.OkHttpUrlLoader;

import java.io.InputStream;

public final class AppConfig {

    /**
     * Read by createRequest on each call, so a change affects only requests created afterwards.
     */
    public static String baseUrl = "http://192.168.4.201:8080";

    public static void initImageLoader(Context context) {
        c_2 glide = c_2.a(context);
        glide.c.b(g.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

}
