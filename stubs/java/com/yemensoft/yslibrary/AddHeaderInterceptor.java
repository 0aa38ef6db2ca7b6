// Stand-in for AddHeaderInterceptor of the outside "yslibrary", which no package registry
// serves. An OkHttp interceptor that adds an "Accept: application/json" header to each request
// and passes it on down the chain.
package com.yemensoft.yslibrary;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeaderInterceptor implements Interceptor {

    public AddHeaderInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
