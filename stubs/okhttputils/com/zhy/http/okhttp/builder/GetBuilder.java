// Stand-in for okhttputils' GetBuilder (com.zhy:okhttputils): GET (and HEAD) with params as a URL-encoded query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final String method;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public GetBuilder(String method) {
        this.method = method;
    }

    /**
     * Lacks addParams(key, value) of okhttputils' GetBuilder.
     */
    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new RequestCall(newRequest(urlBuilder.build().toString()).method(method, null));
    }
}
