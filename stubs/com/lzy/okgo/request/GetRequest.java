/*
 * Builds a GET whose params become URL query parameters in insertion order. A repeated key keeps
 * its first position and takes the last value.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's GetRequest: the parameters travel URL-encoded in the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(builder.build()).get();
    }
}
