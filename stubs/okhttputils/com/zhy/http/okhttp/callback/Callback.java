// Stand-in for okhttputils' Callback (com.zhy:okhttputils): parse runs on the OkHttp thread,
// everything else on the main thread.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Not generic, unlike okhttputils' Callback<T>, and has no onAfter.
 */
public abstract class Callback {

    /** Before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Upload (or download) progress, 0..1. */
    public void inProgress(float progress) {
    }

    /** Turns the successful response into the result handed to onResponse. */
    public abstract Object parseNetworkResponse(Response response) throws IOException;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, Object response);
}
