/*
 * Wraps one AsyncHttpClient, offering GET and POST overloads with or without extra headers, each
 * for a plain response handler or a typed model handler. The header-taking overloads pass a null
 * first argument and the HeaderParams' headers, or null headers when no HeaderParams is given;
 * their POST versions also pass an extra null argument. Every construction replaces the static
 * BaseAPIInstance reference. resetHttpClient cancels and shuts down the current client and swaps
 * in a new one.
 */
package com.xd.sdk.network;

import com.xd.sdk.network.AsyncHttp.AsyncHttpClient;
import com.xd.sdk.network.AsyncHttp.AsyncHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.HeaderParams;
import com.xd.sdk.network.AsyncHttp.ModelHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.RequestParams;

/**
 * 网络请求基类
 */
public class BaseAPI {

    /**
     * Mode values for connect's mode parameter.
     */
    public static final int MODE_POST = 0;
    public static final int MODE_GET = 1;

    /**
     * Points at the most recently constructed instance.
     */
    public static BaseAPI BaseAPIInstance = null;

    /**
     * Replaced by resetHttpClient, so a reference taken earlier from getAsyncHttpClient keeps the
     * old client.
     */
    private AsyncHttpClient client;

    public BaseAPI() {
        client = new AsyncHttpClient();
        BaseAPIInstance = this;
    }

    public void connect(int mode, String url, RequestParams param, AsyncHttpResponseHandler responseHandler) {

    }

    public void get(String url, HeaderParams headerParams, RequestParams params,
                    AsyncHttpResponseHandler responseHandler) {
        // A null HeaderParams sends the request with null headers.
        client.get(null, url, headerParams == null ? null : headerParams.getHeaders(), params, responseHandler);
    }

    public <T, E> void get(String url, HeaderParams headerParams, RequestParams params,
                           ModelHttpResponseHandler<T, E> responseHandler) {
        client.get(null, url, headerParams == null ? null : headerParams.getHeaders(), params, responseHandler);
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public <T, E> void get(String url, RequestParams params, ModelHttpResponseHandler<T, E> responseHandler) {
        client.get(url, params, responseHandler);
    }

    public AsyncHttpClient getAsyncHttpClient() {
        return client;
    }

    public void post(String url, HeaderParams headerParams, RequestParams params,
                     AsyncHttpResponseHandler responseHandler) {
        // The first and fifth arguments are passed as null.
        client.post(null, url, headerParams == null ? null : headerParams.getHeaders(), params, null, responseHandler);
    }

    public <T, E> void post(String url, HeaderParams headerParams, RequestParams params,
                            ModelHttpResponseHandler<T, E> responseHandler) {
        client.post(null, url, headerParams == null ? null : headerParams.getHeaders(), params, null, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    public <T, E> void post(String url, RequestParams params, ModelHttpResponseHandler<T, E> responseHandler) {
        client.post(url, params, responseHandler);
    }

    /**
     * Re set http client.
     */
    public synchronized void resetHttpClient() {
        // Pending requests are cancelled before shutdown; a fresh client is installed whether or
        // not one existed.
        if (client != null) {
            // 设置取消所有请求
            client.cancelRequests(true);
            client.shutdown();
        }
        client = new AsyncHttpClient();
    }
}
