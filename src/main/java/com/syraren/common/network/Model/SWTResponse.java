/*
 * A plain bean that fastjson fills through its setters from the server's reply; data stays raw
 * JSON text, so each caller chooses its own payload type when it reads it.
 */
package com.syraren.common.network.Model;

import com.alibaba.fastjson.JSON;

/**
 * The server's JSON envelope: status (200 = success), error code, message and the data payload.
 * api and method are not sent by the server; BaseActivity/BaseFragment copy them from the request
 * so a handler can tell which call answered.
 */
public class SWTResponse {

    private int status;
    private int error;
    private String message;
    /**
     * The payload as JSON text, parsed on demand with parseObject or JSON.parseObject.
     */
    private String data;

    private String api;
    private String method;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * The api name must match exactly, but the method is compared ignoring case, so "get" matches
     * a stored "GET". The arguments are the receivers of equals, so they must not be null, while
     * fields that were never set just give false.
     */
    public boolean matchAPI(String api, String method) {
        return api.equals(this.api) && method.equalsIgnoreCase(this.method);
    }

    /**
     * Parses data again on every call, so repeated calls give separate objects.
     */
    public <T> T parseObject(Class<T> clazz) {
        return JSON.parseObject(data, clazz);
    }
}
