/*
 * Events common to all callbacks: a request starting or failing.
 */
package com.syraren.common.network;

public interface RequestCallback {
    void onStart(HttpRequest request);

    void onError(HttpRequest request, Exception e);

}
