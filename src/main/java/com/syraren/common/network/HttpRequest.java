/*
 * Defines a request abstraction. Callers add params and attach a tag and callbacks, then call get,
 * post, execute with a method name, or upload a file. Results arrive through StringCallback or
 * ProgressCallback.
 */
package com.syraren.common.network;

import android.text.Editable;

import java.io.File;

public interface HttpRequest
{
    public void execute(String method);

    public String getPath();

    public void setTag(Object tag);

    public Object getTag();

    public String getMethod();

    public void addParam(String key, String value);

    public void addParam(String key, Editable value);

    public void addParam(String key, Object value);

    public void upload(File file);

    public void post();

    public void get();

    public void setCallback(StringCallback callback);

    public void enableLog();

    public void setProgressCallback(ProgressCallback callback);
}
