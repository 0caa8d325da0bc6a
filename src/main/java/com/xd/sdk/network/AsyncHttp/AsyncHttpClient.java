package com.xd.sdk.network.AsyncHttp;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs HTTP requests on worker threads and reports each to its response handler. */
public class AsyncHttpClient {

    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<HttpRequest, Future<?>> requests = new HashMap<HttpRequest, Future<?>>();

    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        get(null, url, null, params, responseHandler);
    }

    public void get(Context context, String url, Map<String, String> headers, RequestParams params,
                    AsyncHttpResponseHandler responseHandler) {
        String query = params == null ? "" : params.encode();
        if (query.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        submit(new HttpRequest("GET", url, headers, null, null, responseHandler));
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        post(null, url, null, params, null, responseHandler);
    }

    public void post(Context context, String url, Map<String, String> headers, RequestParams params,
                     String contentType, AsyncHttpResponseHandler responseHandler) {
        String body = params == null ? "" : params.encode();
        submit(new HttpRequest("POST", url, headers, body,
                contentType != null ? contentType : "application/x-www-form-urlencoded; charset=UTF-8", responseHandler));
    }

    public void cancelRequests(boolean mayInterruptIfRunning) {
        synchronized (requests) {
            for (Map.Entry<HttpRequest, Future<?>> request : requests.entrySet()) {
                request.getKey().handler.cancelled = true;
                request.getValue().cancel(mayInterruptIfRunning);
            }
            requests.clear();
        }
    }

    public void shutdown() {
        pool.shutdownNow();
    }

    private void submit(HttpRequest request) {
        synchronized (requests) {
            for (Iterator<Future<?>> it = requests.values().iterator(); it.hasNext(); ) {
                if (it.next().isDone()) {
                    it.remove();
                }
            }
            requests.put(request, pool.submit(request));
        }
    }
}
