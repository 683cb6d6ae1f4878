/*
 * Lazily builds one shared DemoApi on the first request and hands the same instance back on every
 * later call. The OkHttp client carries the timeouts, Gson turns JSON bodies into objects, and the
 * RxJava 2 adapter lets DemoApi methods return RxJava 2 types.
 */
package com.talrivel.saas.util;

import com.talrivel.saas.R;
import com.talrivel.saas.api.DemoApi;
import com.talrivel.saas.app.DemoApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one DemoApi instance, against the server address in R.string.server_url.
 */
public class RetrofitUtil {
    private static DemoApi demoApi;

    /**
     * synchronized so two threads arriving first cannot each build a client. The first call needs
     * DemoApplication's context to be ready, and Retrofit rejects a base URL that does not end in
     * '/'.
     */
    public static synchronized DemoApi getDemoApi() {
        if (demoApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            demoApi = new Retrofit.Builder()
                    .baseUrl(DemoApplication.getAppContext().getString(R.string.server_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DemoApi.class);
        }
        return demoApi;
    }
}
