/*
 * Builds the subclass's OkHttp request with the tag and enqueues it on the given client or the
 * shared OkGo one. The body is converted on OkHttp's callback thread, then onSuccess or onError is
 * posted to the main thread. A non-2xx code and a failed conversion both reach onError.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's request base: tag, client and an asynchronous execute whose callbacks run
 * on the main thread. A call cancelled by tag reports nothing.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected OkHttpClient client;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        okhttp3.Request request = generateRequest().tag(tag).build();
        OkHttpClient httpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        final OkGo okGo = OkGo.getInstance();
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(call, Response.<T>error(e), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(call, Response.success(callback.convertResponse(response)), true);
                } catch (Throwable e) {
                    deliver(call, Response.<T>error(e), false);
                } finally {
                    response.close();
                }
            }

            private void deliver(final Call call, final Response<T> result, final boolean success) {
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (success) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                    }
                });
            }
        });
    }
}
