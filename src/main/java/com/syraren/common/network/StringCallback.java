/*
 * Adds delivery of a successful response body as text.
 */
package com.syraren.common.network;

public interface StringCallback extends RequestCallback
{
    void onSuccess(HttpRequest request, String responseText);
}
