/*
 * Receives upload progress as well as start and error events.
 */
package com.syraren.common.network;

public interface ProgressCallback extends RequestCallback
{
    void onProgress(HttpRequest request, float progress);
}
