/*
 * Base screen that builds OkHttp-backed requests against the configured base URL and receives
 * their callbacks itself. A request made by createRequest reports back to this activity. Raw
 * response text arrives in onSuccess, where it is parsed as an SWTResponse and tagged with the
 * request's path and method. It is then routed by its status field to onRequestSucceeded or
 * onRequestFailed. The start, progress and error hooks do nothing here, so subclasses override
 * whichever steps they need.
 */
package com.syraren.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syraren.common.config.AppConfig;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.network.ProgressCallback;
import com.syraren.common.network.StringCallback;
import com.syraren.common.network.okhttp.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity implements StringCallback, ProgressCallback {

    @SuppressWarnings("unused")
    private static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建网络请求实例
     *
     * @param api 路径（请勿使用baseUrl）
     * @return 请求控制实例
     */
    public final HttpRequest createRequest(String api) {
        // Params start empty for every request, and AppConfig.baseUrl is read at each call, so
        // api must be a path only.
        Map<String, String> params = new HashMap<>();
        String baseUrl = AppConfig.baseUrl;
        HttpRequest request = new OkHttpRequest(this, baseUrl, api, params);
        request.setCallback(this);
        return request;
    }

    /**
     * Empty hook called by the request; it needs no super call when overridden.
     */
    @Override
    public void onStart(HttpRequest request) {

    }

    @Override
    public void onError(HttpRequest request, Exception e) {

        StringBuilder sb = new StringBuilder();
        String errorInfo = e.toString();
        sb.append("请求失败：").append(errorInfo);
    }

    /**
     * Public and not an interface method; onSuccess calls it for unparsable text and for any
     * status other than 200, so overriders may get a response holding only the message, api and
     * method.
     */
    public void onRequestFailed(HttpRequest request, SWTResponse response) {

        StringBuilder sb = new StringBuilder();
        String errorMessage = response.getMessage();
        sb.append("响应失败：").append(errorMessage);
    }

    @Override
    public void onSuccess(HttpRequest request, String responseText) {

        // When parsing gives null, the else branch below builds a failure response instead.
        SWTResponse response = com.alibaba.fastjson.JSON.parseObject(responseText, SWTResponse.class);
        if (response != null) {
            response.setApi(request.getPath());
            response.setMethod(request.getMethod());
            // This 200 is the status field inside the body, not the HTTP code; e.g. a body whose
            // status is 401 goes to onRequestFailed with api and method already filled in.
            if (response.getStatus() == 200) {
                onRequestSucceeded(request, response);
            } else {
                onRequestFailed(request, response);
            }
        } else {
            // Built here so onRequestFailed receives the path and method even when no body could
            // be parsed.
            SWTResponse error = new SWTResponse();
            error.setApi(request.getPath());
            error.setMethod(request.getMethod());
            error.setMessage("响应结果无法解析");
            onRequestFailed(request, error);
        }
    }

    @Override
    public void onProgress(HttpRequest request, float progress) {

    }

    /**
     * Reached from onSuccess for responses whose status is 200; subclasses override it to consume
     * the result.
     */
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {

        StringBuilder sb = new StringBuilder();
        String message = response.getMessage();
        sb.append("响应成功：").append(message);
    }

}
