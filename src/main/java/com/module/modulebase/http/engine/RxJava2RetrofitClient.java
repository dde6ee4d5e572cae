/*
 * Process-wide holder of one OkHttpClient and one Retrofit, built on first use. The constructor
 * sets timeouts, a body logger, the auth-header interceptor and a network-level header logger. It
 * then points Retrofit at URLBuilder's host with Gson conversion and RxJava2 call adapting.
 * Callers create API interfaces from getClient().
 */
package com.module.modulebase.http.engine;

import com.module.modulebase.external.retrofit.RequestInterceptor;
import com.module.modulebase.http.url.URLBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + OkHttp 网络请求框架
 */
public class RxJava2RetrofitClient {

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    /**
     * All three values are milliseconds: 30 s read, 10 s connect and 60 s write.
     */
    private static final long DEFAULT_READ_TIMEOUT = 30_000L;
    private static final long DEFAULT_CONNECT_TIMEOUT = 10_000L;
    private static final long DEFAULT_WRITE_TIMEOUT = 60_000L;

    /**
     * The holder idiom defers construction to the first getInstance call, and JVM class
     * initialization makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        // 静态初始化单例
        private static RxJava2RetrofitClient INSTANCE = new RxJava2RetrofitClient();
    }

    public static RxJava2RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RxJava2RetrofitClient() {
        // log() discards every message, so this BODY-level interceptor reads bodies but writes
        // nothing out.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The header log leaves out the user's token.
        HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);
        headerInterceptor.redactHeader("Authorization");
        // Application interceptors run in the order added, so loggingInterceptor sees the request
        // before RequestInterceptor adds Authorization. The network interceptor sees the final
        // request, including that header.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new RequestInterceptor())
                .addNetworkInterceptor(headerInterceptor)
                .build();
        // The base URL is read once here; a host change in URLBuilder after the first getInstance
        // call does not reach this Retrofit.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(URLBuilder.ins().getHostUrl())
                .build();
    }

    public Retrofit getClient() {
        return retrofit;
    }
}
