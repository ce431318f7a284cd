/*
 * Fragment counterpart of the activity base. createRequest builds an OkHttp-backed request against
 * AppConfig.baseUrl with this fragment as its callback. onSuccess parses the body into an
 * SWTResponse, stamps it with the request's path and method, and sends status 200 to
 * onRequestSucceeded. Everything else goes to onRequestFailed, including text that cannot be
 * parsed. It takes no progress callback, and its start and error hooks do nothing.
 */
package com.syraren.common.base;

import android.support.v4.app.Fragment;

import com.syraren.common.config.AppConfig;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.network.StringCallback;
import com.syraren.common.network.okhttp.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment implements StringCallback {

    @SuppressWarnings("unused")
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * 创建网络请求实例
     *
     * @param api 路径（请勿使用baseUrl）
     * @return 请求控制实例
     */
    public final HttpRequest createRequest(String api) {
        // The request is built with getContext(), which is null while the fragment is not
        // attached, so create requests only while attached.
        Map<String, String> params = new HashMap<>();
        String baseUrl = AppConfig.baseUrl;
        // Params start empty and AppConfig.baseUrl is read at each call, so api must be a path
        // only.
        HttpRequest request = new OkHttpRequest(getContext(), baseUrl, api, params);
        request.setCallback(this);
        return request;
    }

    @Override
    public void onStart(HttpRequest request) {

    }

    @Override
    public void onError(HttpRequest request, Exception e) {

        StringBuilder sb = new StringBuilder();
        String errorInfo = e.toString();
        sb.append("请求失败：").append(errorInfo);
    }

    public void onRequestFailed(HttpRequest request, SWTResponse response) {

        StringBuilder sb = new StringBuilder();
        String errorMessage = response.getMessage();
        sb.append("响应失败：").append(errorMessage);
    }

    @Override
    public void onSuccess(HttpRequest request, String responseText) {

        SWTResponse response = com.alibaba.fastjson.JSON.parseObject(responseText, SWTResponse.class);
        if (response != null) {
            response.setApi(request.getPath());
            response.setMethod(request.getMethod());
            // As in the activity, this is the body's status field; non-200 values and null parses
            // both end at onRequestFailed.
            if (response.getStatus() == 200) {
                onRequestSucceeded(request, response);
            } else {
                onRequestFailed(request, response);
            }
        } else {
            SWTResponse error = new SWTResponse();
            error.setApi(request.getPath());
            error.setMethod(request.getMethod());
            error.setMessage("响应结果无法解析");
            onRequestFailed(request, error);
        }
    }

    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {

        StringBuilder sb = new StringBuilder();
        String message = response.getMessage();
        sb.append("响应成功：").append(message);
    }

}
