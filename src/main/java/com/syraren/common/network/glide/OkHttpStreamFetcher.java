/*
 * Streams a Glide image URL over OkHttp. loadData turns the GlideUrl and its headers into a
 * request and enqueues it. OkHttp's callback thread then hands Glide a length-wrapped stream for
 * 2xx replies, or reports an HttpException or IOException. The response body and stream are kept
 * in fields so cleanup can close them after Glide has read the data. The call is kept so cancel
 * can abort it while it is in flight.
 */
package com.syraren.common.network.glide;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    /**
     * Both fields are set on OkHttp's callback thread in onResponse and released by cleanup; they
     * stay null until a response arrives.
     */
    InputStream stream;
    ResponseBody responseBody;
    /**
     * Volatile because cancel may run on a different thread from the one that assigned the call in
     * loadData.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.callFactory = client;
        this.glideUrl = url;
    }

    public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.glideUrl.toStringUrl());

        // Each header attached to the GlideUrl is copied onto the request, so headers set by the
        // caller reach the server.
        for (Map.Entry<String, String> headerEntry : this.glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                OkHttpStreamFetcher.this.responseBody = response.body();
                // Only codes 200 to 299 count as success; a 304 or 404, for example, goes to
                // onLoadFailed with the reply's message and code.
                if (response.code() >= 200 && response.code() < 300) {
                    long contentLength = OkHttpStreamFetcher.this.responseBody.contentLength();
                    // The raw byte stream is wrapped together with the body's declared content
                    // length before being handed to Glide.
                    OkHttpStreamFetcher.this.stream = ContentLengthInputStream.obtain(OkHttpStreamFetcher.this.responseBody.byteStream(), contentLength);
                    callback.onDataReady(OkHttpStreamFetcher.this.stream);
                } else {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }

            }

            public void onFailure(Call call, IOException e) {
                Log.isLoggable("OkHttpFetcher", Log.DEBUG);

                // Network failures, including a cancelled call, reach Glide as the IOException
                // itself.
                callback.onLoadFailed(e);
            }
        });
    }

    /**
     * Closes the stream first, swallowing its IOException, then the body; either may be null if no
     * response was received.
     */
    public void cleanup() {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException ignored) {
            // nothing to do if closing fails
        }

        if (this.responseBody != null) {
            this.responseBody.close();
        }

    }

    public void cancel() {
        // Copied to a local so the null check and the cancel use the same reference even if
        // another thread writes the field.
        Call local = this.call;
        if (local != null) {
            local.cancel();
        }

    }

    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network rather than from a cache.
        return DataSource.REMOTE;
    }
}
