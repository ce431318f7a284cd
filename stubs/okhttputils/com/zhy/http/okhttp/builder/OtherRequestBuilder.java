// Stand-in for okhttputils' PUT/DELETE/PATCH builder (com.zhy:okhttputils): sends an empty body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        // Always empty; okhttputils' builder takes a body through requestBody().
        RequestBody body = RequestBody.create(null, new byte[0]);
        return new RequestCall(newRequest(url).method(method, body));
    }
}
