// Stand-in for okhttputils' StringCallback (com.zhy:okhttputils): the result is the response body as a string.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseString(response);
    }

    public String parseString(Response response) throws IOException {
        return response.body().string();
    }
}
