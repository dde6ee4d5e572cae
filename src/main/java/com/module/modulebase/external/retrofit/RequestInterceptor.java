/*
 * OkHttp interceptor that adds the user's token as an Authorization header while UserManager
 * reports the user as authenticated. Otherwise it forwards an unchanged copy of the request.
 */
package com.module.modulebase.external.retrofit;

import com.module.modulebase.manager.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check runs on every request, so login and logout apply to the next call without
        // rebuilding the client.
        Request originalRequest = UserManager.getInstance().isUserAuth() ?
                chain.request()
                        .newBuilder()
                        .addHeader("Authorization",  UserManager.getInstance().getToken())
                        .build()
                :
                chain.request()
                        .newBuilder()
                        .build();
        return chain.proceed(originalRequest);
    }
}
