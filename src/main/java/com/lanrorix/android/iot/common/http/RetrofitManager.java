/*
 * Process-wide singleton that builds Retrofit service proxies on demand and caches one per
 * interface. All of them share one OkHttp client, Gson conversion and an RxJava2 async call
 * adapter.
 */
package com.lanrorix.android.iot.common.http;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private ConcurrentHashMap<Class, Object> mServices = new ConcurrentHashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager get() {
        return InstanceHolder.instance;
    }

    public <T> T create(Class<T> clazz) {
        Object service = mServices.get(clazz);
        // The isInstance check makes an entry of the wrong type count as a miss, so the proxy is
        // rebuilt.
        if (service != null && clazz.isInstance(service)) {
            return (T) service;
        } else {
            // The base URL comes from the api.base.url system property, with a fixed default when
            // it is unset.
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "http://api.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .client(OkHttpManager.get().getOkHttpClient())
                    .build()
                    .create(clazz);
            mServices.put(clazz, service);
            return (T) service;
        }
    }

    /**
     * Holder idiom: the instance is created on the first get(), and class initialization runs it
     * once.
     */
    private static class InstanceHolder {
        private static final RetrofitManager instance = new RetrofitManager();
    }
}
