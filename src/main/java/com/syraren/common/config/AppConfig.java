/*
 * Holds the mutable server base URL that request creation reads. It also makes Glide load GlideUrl
 * images as InputStreams through OkHttpUrlLoader's factory, replacing Glide's registered loader.
 */
package com.syraren.common.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.syraren.common.network.glide.OkHttpUrlLoader;

import java.io.InputStream;

public final class AppConfig {

    public static String baseUrl = "http://192.168.4.201:8080";

    public static void initImageLoader(Context context) {
        Glide glide = Glide.get(context);
        glide.getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

}
