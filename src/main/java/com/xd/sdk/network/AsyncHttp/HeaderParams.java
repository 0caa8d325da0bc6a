package com.xd.sdk.network.AsyncHttp;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra request headers. */
public class HeaderParams {

    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void put(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
