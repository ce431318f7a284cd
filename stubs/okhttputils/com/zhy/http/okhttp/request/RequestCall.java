// Stand-in for okhttputils' RequestCall (com.zhy:okhttputils): sends one built request through the shared
// OkHttpClient (or a copy with the given timeouts) and reports to a Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import java.util.concurrent.TimeUnit;

/**
 * Has no cancel() or synchronous execute(), unlike okhttputils' RequestCall, and its timeouts are
 * public fields rather than the chained connTimeOut, readTimeOut and writeTimeOut methods.
 */
public class RequestCall {

    /** Timeouts in milliseconds; 0 keeps the shared client's value. */
    public long connTimeOut;
    public long writeTimeOut;
    public long readTimeOut;

    private final Request.Builder requestBuilder;

    public RequestCall(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    /** Sends the request asynchronously; the callback hears start, upload progress, result or error. */
    public void execute(final Callback callback) {
        // A null callback is not replaced by a do-nothing default as in okhttputils, so the calls
        // on it throw.
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient client = utils.getOkHttpClient();
        if (connTimeOut > 0 || writeTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }

        Request request = requestBuilder.build();
        if (request.body() != null) {
            request = request.newBuilder().method(request.method(), new ProgressBody(request.body(), callback)).build();
        }
        final Request sent = request;
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // okhttputils calls onBefore directly on the thread that calls execute; here it is
                // posted to the main thread.
                callback.onBefore(sent);
            }
        });

        client.newCall(sent).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    final Object result = callback.parseNetworkResponse(response);
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(call, result);
                        }
                    });
                } catch (final Exception e) {
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /** Wraps a request body so the bytes written reach Callback.inProgress (0..1) on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;

        ProgressBody(RequestBody delegate, Callback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        final float progress = written * 1.0f / total;
                        OkHttpUtils.getInstance().runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
