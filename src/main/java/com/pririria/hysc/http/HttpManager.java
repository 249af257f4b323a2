/*
 * Builds Retrofit services with Gson conversion and the RxJava call adapter. getHttpService keeps
 * one IApi for the base_url resource, and create is package-private so CzbApi shares the same
 * setup.
 */
package com.pririria.hysc.http;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.APPApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the IApi service of the shop backend, whose base URL is the base_url setting.
 */
public class HttpManager {

    private static IApi sHttpService;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized IApi getHttpService() {
        if (sHttpService == null) {
            sHttpService = create(APPApplication.getAppContext().getString(R.string.base_url), IApi.class);
        }
        return sHttpService;
    }

    /**
     * A new Retrofit is built on every call; Retrofit requires baseUrl to end with "/".
     */
    static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
