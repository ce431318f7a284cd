/*
 * Sends form requests through OkHttpUtils. Params start with common params and get a "sign" entry
 * computed just before sending. Requests go out with an Authorization header when a stored token
 * exists; execute picks the HTTP method, and upload posts a file. Results go to callbacks held
 * through weak references and cleared after one delivery. Any non-empty Authorization header in a
 * response is written to shared preferences.
 */
package com.syraren.common.network.okhttp;

import android.content.Context;
import android.text.Editable;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.ProgressCallback;
import com.syraren.common.network.StringCallback;
import com.syraren.common.util.JwtStorage;
import com.syraren.common.util.ParamUtils;
import com.syraren.common.util.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpRequest implements HttpRequest
{
    /**
     * Used to look up the stored token and to save a new one from responses; held strongly for the
     * life of this object.
     */
    private Context context;

    private static final String TAG = OkHttpRequest.class.getSimpleName();
    private String baseUrl;

    /**
     * The most recently built call, whose timeouts execute sets before running it.
     */
    private RequestCall call;

    //a object useful to identify a request
    private Object tag;
    private String path;
    /**
     * Form fields sent by post, get, head and upload; sign adds its "sign" entry here.
     */
    private Map<String, String> params;

    /**
     * Held weakly: if the caller keeps no other reference, the callback can be collected, and the
     * result is then dropped without notice.
     */
    private WeakReference<StringCallback> callback;

    private String method;

    /**
     * 60 * 1000 = 60000, applied alike to the read, write and connect timeouts in execute.
     */
    private int timeout = 60 * 1000;

    /**
     * Gates the formatting of request and response details in the response and error handlers.
     */
    private boolean logEnabled = true;

    /**
     * Shared by every call that execute runs: it stores new tokens while parsing, then routes
     * start, success and error to the StringCallback.
     */
    com.zhy.http.okhttp.callback.StringCallback stringCallback = new com.zhy.http.okhttp.callback.StringCallback()
    {
        @Override
        public Object parseNetworkResponse(Response response) throws IOException {
            return parseString(response);
        }

        @Override
        public void onResponse(Call call, Object r) {

            String response = (String) r;

            // Params and response are rendered as JSON indented by 4; a response that is not valid
            // JSON throws JSONException, which is printed and does not stop the delivery below.
            if (logEnabled) {

                try {

                    StringBuilder str = new StringBuilder();
                    str.append("请求地址：").append(call.request().url().toString());
                    StringBuilder methodStr = new StringBuilder();
                    methodStr.append("请求方法：").append(call.request().method());
                    JSONObject jsonObject = new JSONObject(params);
                    StringBuilder jsonStr = new StringBuilder();
                    jsonStr.append("请求参数：\n").append(jsonObject.toString(4));
                    JSONObject jObject = new JSONObject(response);
                    StringBuilder resultStr = new StringBuilder();
                    resultStr.append("请求结果:\n").append(jObject.toString(4));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // getCallback is read again on each use; if the referent is gone, the response is
            // ignored.
            if (getCallback() != null)
            {
                getCallback().onSuccess(OkHttpRequest.this, response);

                // when success, release reference
                if (callback != null) {
                    // Clearing makes the callback one-shot: a later response from this object no
                    // longer reaches it.
                    callback.clear();
                }
            }
        }

        @Override
        public void onError(Call call, Exception exception) {
            // The exception's text stands in for a response body in the log formatting.
            String response = exception.toString();

            if (logEnabled) {

                try {

                    StringBuilder str = new StringBuilder();
                    str.append("请求地址：").append(call.request().url().toString());
                    StringBuilder methodStr = new StringBuilder();
                    methodStr.append("请求方法：").append(call.request().method());
                    JSONObject jsonObject = new JSONObject(params);
                    StringBuilder jsonStr = new StringBuilder();
                    jsonStr.append("请求参数：\n").append(jsonObject.toString(4));
                    JSONObject jObject = new JSONObject(response);
                    StringBuilder resultStr = new StringBuilder();
                    resultStr.append("请求结果:\n").append(jObject.toString(4));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (getCallback() != null)
            {
                getCallback().onError(OkHttpRequest.this, exception);
                if (callback != null) {
                    callback.clear();
                }
            }
        }

        // 读取 http 头中的鉴权信息
        @Override
        public String parseString(Response response) throws IOException {
            // parseNetworkResponse calls this before onResponse is delivered, so a new token is
            // stored before callers see the result.
            String newJwt = response.headers().get("Authorization");
            if (newJwt != null && newJwt.length() > 0) {
                // commit writes synchronously; an absent or empty header leaves the stored value
                // unchanged.
                context.getSharedPreferences("SWTRequest",
                        Context.MODE_PRIVATE).edit().putString("jwt_key", newJwt).commit();
            }

            // The body is still read by the library's parseString, so the callback receives it as
            // text.
            return super.parseString(response);
        }

        @Override
        public void onBefore(Request request) {
            // onStart reaches the callback just before the request is sent.
            super.onBefore(request);
            if (getCallback() != null)
                getCallback().onStart(OkHttpRequest.this);
        }
    };

    /**
     * Also held weakly; only upload uses it, to report start, progress and errors.
     */
    private WeakReference<ProgressCallback> progressCallback;

    /**
     * Common params are added at construction, so every later signature includes them.
     */
    public OkHttpRequest(Context context, String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.params = new HashMap<String, String>();
        this.path = path;
        this.context = context;

        // put common params
        ParamUtils.putCommonParams(params, context);
    }


    public OkHttpRequest(Context context, String baseUrl, String path, Map params) {
        this.baseUrl = baseUrl;
        this.params = new HashMap<String, String>();
        // The caller's map is used directly, not copied: common params and the "sign" entry are
        // written into it, so it must be mutable.
        this.params = params;
        this.path = path;
        this.context = context;

        // put common params
        ParamUtils.putCommonParams(params, context);
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Trims surrounding whitespace; a null value throws NullPointerException.
     */
    public void addParam(String key, String value) {
        params.put(key, value.trim());
    }

    @Override
    public void addParam(String key, Editable value) {
        // Text from an editor is stored trimmed, so " 42 " becomes "42".
        params.put(key, value.toString().trim());
    }

    @Override
    public void addParam(String key, Object value)
    {
        // Stored as toString without trimming; a null value also throws.
        params.put(key, value.toString());
    }

    /**
     * Uploads a single file as the form field "file".
     * @param file the file to upload
     */
    public void upload(File file) {
        // Recorded so getMethod reports post for uploads too.
        method = "post";

        // Signed before the builder takes the params, so the signature covers every param added so
        // far but not the file.
        this.sign();
        com.zhy.http.okhttp.builder.PostFormBuilder postBuilder = OkHttpUtils.post();
        addAuthorization(postBuilder);
        postBuilder = postBuilder.url(baseUrl + path);
        String fileName = file.getName();
        // The file goes out under the field name "file" with its own file name, alongside the
        // ordinary params.
        postBuilder.files.add(new com.zhy.http.okhttp.builder.PostFormBuilder.FileInput("file", fileName, file));


        call = postBuilder.params(params)
                        .build();

        // Uses its own callback instead of stringCallback, so upload responses are not scanned for
        // an Authorization header, and no timeouts are set here.
        call.execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception exception) {
                // Errors go to the progress callback, which is then cleared.
                if (getProgressCallback() != null)  {
                    getProgressCallback().onError(OkHttpRequest.this, exception);
                    if (progressCallback != null) {
                        progressCallback.clear();
                    }
                }
            }

            @Override
            public void onResponse(Call call, Object r) {
                String response =(String) r;

                if (logEnabled) {
                    try {

                        StringBuilder str = new StringBuilder();
                        str.append("请求地址：").append(call.request().url().toString());
                        StringBuilder methodStr = new StringBuilder();
                        methodStr.append("请求方法：").append(call.request().method());
                        JSONObject jsonObject = new JSONObject(params);
                        StringBuilder jsonStr = new StringBuilder();
                        jsonStr.append("请求参数：\n").append(jsonObject.toString(4));
                        JSONObject jObject = new JSONObject(response);
                        StringBuilder resultStr = new StringBuilder();
                        resultStr.append("请求结果:\n").append(jObject.toString(4));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A successful upload is delivered to the StringCallback, not to the progress
                // callback.
                if (getCallback() != null) {
                    getCallback().onSuccess(OkHttpRequest.this, response);
                    if (progressCallback != null) {
                        progressCallback.clear();
                    }
                }
            }

            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);

                // Each progress update from the library is passed through unchanged.
                if (getProgressCallback() != null) {
                    getProgressCallback().onProgress(OkHttpRequest.this, progress);
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (getProgressCallback() != null) {
                    getProgressCallback().onStart(OkHttpRequest.this);
                }

            }
        });

    }

    public void post() {
        execute("post");
    }

    public void get() {
        execute("get");
    }

    /**
     * Signs the params, builds a call for the named method against baseUrl + path, sets its
     * timeouts and runs it with stringCallback; method names match ignoring case.
     */
    public void execute(String method) {
        this.method = method;
        this.sign();

        // Plain concatenation, so the two parts must supply exactly one slash between them; for
        // example "/api" + "/user" gives "/api/user".
        String path = this.baseUrl + this.path;

        if (method.equalsIgnoreCase("post"))
        {
            com.zhy.http.okhttp.builder.PostFormBuilder postBuilder = OkHttpUtils.post();
            postBuilder = postBuilder.url(path).params(params);
            // post and get send the token header; patch, delete, put and head are built from the
            // URL alone, with params added only for head.
            addAuthorization(postBuilder);

            call = postBuilder.build();


        }

        else if (method.equalsIgnoreCase("get"))
        {
            com.zhy.http.okhttp.builder.GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder = getBuilder.url(path).params(params);
            addAuthorization(getBuilder);

            call = getBuilder.build();
        } else if (method.equalsIgnoreCase("patch")) {
            call = OkHttpUtils.patch().url(path).build();

        } else if (method.equalsIgnoreCase("delete")) {
            call = OkHttpUtils.delete().url(path).build();

        } else if (method.equalsIgnoreCase("put")) {
            call = OkHttpUtils.put().url(path).build();

        } else if (method.equalsIgnoreCase("head")) {
            call = OkHttpUtils.head().url(path).params(params).build();

        }

        if (call != null) {
            // All three timeouts come from the same field.
            call.readTimeOut = timeout;
            call.writeTimeOut = timeout;
            call.connTimeOut = timeout;

            call.execute(stringCallback);
        }
    }

    /**
     * Adds the header only when JwtStorage returns a non-empty token, so with no token stored the
     * request carries no Authorization header.
     */
    private void addAuthorization(com.zhy.http.okhttp.builder.OkHttpRequestBuilder builder) {
       String jwt = JwtStorage.getJwt(context);
        if (jwt != null && jwt.length() > 0) {
            builder.addHeader("Authorization", jwt);
        }
    }

    /**
     * Adds a "sign" param computed from the current params and the signing key.
     */
    private void sign() {
        // The current params, common ones included, become a JSON object, from which ParamUtils
        // builds the string to sign.
        JSONObject json = new JSONObject(params);

        // The key is appended as a final "&key=" segment before encoding.
        StringBuffer signStr = new StringBuffer(ParamUtils.buildSignString(json))
                .append("&key=SIGN_KEY_PLACEHOLDER");
        // The encoded result is upper-cased before being stored.
        String sign = SignUtil.encode(signStr.toString())
                .toUpperCase();
        // Overwrites any earlier "sign" entry; params added after this call are not covered by it.
        params.put("sign", sign);
    }
    /**
     * Null when no callback was set, or when the referent was collected or cleared.
     */
    public StringCallback getCallback() {
        return callback != null ? callback.get() : null;
    }
    /**
     * Wraps the callback in a new weak reference, so the caller must keep it alive until it is
     * called.
     */
    public void setCallback(StringCallback callback) {
        this.callback = new WeakReference<StringCallback>(callback);
    }

    public void enableLog() {
        logEnabled = true;
    }

    @Override
    public void setProgressCallback(ProgressCallback callback) {
        this.progressCallback = new WeakReference<ProgressCallback>(callback);
    }

    /**
     * Null when unset, collected, or cleared after an error.
     */
    public ProgressCallback getProgressCallback() {
        return this.progressCallback != null ? progressCallback.get() : null;
    }
    
}
