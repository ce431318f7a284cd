/*
 * Plugs the OkHttp client from OkHttpUtils into Glide. The Factory lazily obtains one process-wide
 * client and builds loaders around it. Each loader creates an OkHttpStreamFetcher per GlideUrl to
 * load.
 */
package com.syraren.common.network.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpUrlLoader implements ModelLoader {
    private final Call.Factory client;

    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Any model that is not a GlideUrl throws ClassCastException here; the URL serves both as
        // the cache key and as the fetcher's source.
        GlideUrl url = (GlideUrl) model;
        return new ModelLoader.LoadData<>(url, new OkHttpStreamFetcher(this.client, url));
    }

    /**
     * Returns true for any model without inspecting it.
     */
    public boolean handles(Object model) {
        return true;
    }

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static volatile Call.Factory sharedClient;
        private Call.Factory client;

        /**
         * Double-checked locking: the volatile field lets the unlocked read see a fully set
         * client, and the second check inside the lock means only the first caller fetches it.
         */
        private static Call.Factory getSharedClient() {
            if (sharedClient == null) {
                synchronized(Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
                    }
                }
            }

            return sharedClient;
        }

        /**
         * Every factory made through this constructor shares the same static client.
         */
        public Factory() {
            this(getSharedClient());
        }

        private Factory(Call.Factory client) {
            this.client = client;
        }

        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(this.client);
        }

        public void teardown() {
        }
    }
}
