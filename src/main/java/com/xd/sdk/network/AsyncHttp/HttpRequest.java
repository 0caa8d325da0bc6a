package com.xd.sdk.network.AsyncHttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** One request of an {@link AsyncHttpClient}, run on a worker thread. */
class HttpRequest implements Runnable {

    private static final int TIMEOUT = 30 * 1000;

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final String body;
    private final String contentType;
    /** Cancelled by the client: it then reports nothing, even a reply already on its way. */
    final AsyncHttpResponseHandler handler;

    HttpRequest(String method, String url, Map<String, String> headers, String body, String contentType,
                AsyncHttpResponseHandler handler) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendStartMessage();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String content = in == null ? null : read(in);
            if (status >= 200 && status < 300) {
                handler.sendSuccessMessage(content);
            } else {
                handler.sendFailureMessage(new HttpFailureException(status, connection.getResponseMessage()), content);
            }
        } catch (Exception e) {
            handler.sendFailureMessage(new HttpFailureException(e), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        handler.sendFinishMessage();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
