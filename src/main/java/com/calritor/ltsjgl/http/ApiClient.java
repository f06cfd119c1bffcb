/*
 * Builds one OkHttpClient and one Retrofit ApiService over it in the constructor. getApiService
 * hands out that same instance on every call. Response bodies are parsed with Gson, and service
 * methods may return RxJava 3 types.
 */
package com.calritor.ltsjgl.http;

import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.utils.SPUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the backend: each request carries the stored TOKEN in the "token" header and goes
 * through LogInterceptor. The base URL is the system property "ltsjgl.api.url" when it is set,
 * NetworkConfig.BASE_URL otherwise.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "ltsjgl.api.url";

    private final ApiService apiService;

    public ApiClient() {
        // The token interceptor is added first, so LogInterceptor already sees the request with
        // the header set. The token is read from SPUtil again for every request, so a new login
        // takes effect without a new client; with none stored, the header is sent empty.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(NetworkConfig.TOKEN, SPUtil.getString(BaseApp.getContext(), BaseApp.TOKEN))
                        .build()))
                .addInterceptor(new LogInterceptor())
                .connectTimeout(NetworkConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(NetworkConfig.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(NetworkConfig.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, NetworkConfig.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
