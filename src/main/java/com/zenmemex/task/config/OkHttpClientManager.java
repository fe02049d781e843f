/*
 * Lazily created, process-wide holder of one OkHttp client for file transfers. The client uses a
 * 60-second connect timeout, 10-minute read and write timeouts, and body-level logging tagged
 * OkGo.
 */
package com.zenmemex.task.config;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkHttpClientManager {

    private OkHttpClient fileHttpClient;

    private static OkHttpClientManager instance;

    private OkHttpClientManager() {
        initFileHttpClient();
    }

    /**
     * Being synchronized, concurrent first calls build only one instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * Because this method is public, calling it again replaces the client that later
     * getFileHttpClient calls return, while earlier callers keep the old client.
     */
    public void initFileHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        fileHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.MINUTES)    //超时时间
        .writeTimeout(10, TimeUnit.MINUTES)
        .addInterceptor(loggingInterceptor)
                .build();
    }

    public OkHttpClient getFileHttpClient() {
        return fileHttpClient;
    }
}
