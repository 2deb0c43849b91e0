package com.TelroDor.VirtualIRAN.utill;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Added by AfraBase to every API request: asks the server for a JSON reply.
 */
public class MainHttpInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
