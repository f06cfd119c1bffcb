/*
 * OkHttp interceptor that logs each request's URL and body and the response body to Logcat and to
 * the floating log window from FloatLogManager.
 */
package com.calritor.ltsjgl.http;

import android.util.Log;

import com.calritor.ltsjgl.view.FloatLogManager;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * @Description: 日志拦截器
 */
public class LogInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = "deletelog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 打印请求前的信息

        Log.e(TAG, "请求地址: " + request.url());
        FloatLogManager.getInstance().sendWindowMsg("请求地址:" + "\n" + request.url());

        // 打印请求体（ POST/PUT 等请求）
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The request body is copied into a buffer and decoded as UTF-8 only for logging; the
            // original request is still what gets sent.
            request.body().writeTo(buffer);
            String body = buffer.readString(UTF8);
            Log.e(TAG, "请求体: \n" + body);
            FloatLogManager.getInstance().sendWindowMsg("请求体" + body);
        }
        // 记录请求开始时间
        long startTime = System.nanoTime();
        // 执行请求
        Response response = chain.proceed(request);
        // 计算请求耗时
        long durationMs = (System.nanoTime() - startTime) / 1000000;

        String result = "";
        // 获取响应体内容（注意：responseBody 可以只读一次，读取后需要重新设置）
        ResponseBody responseBody = response.body();
        // string() reads the whole body into memory and consumes it. The response is rebuilt with
        // a new body from the same text so that later readers, such as the Retrofit converter, can
        // still read it.
        if (responseBody != null) {
            // 读取响应体内容
            result = responseBody.string();
            // 必须重新设置响应体，否则后续无法再次读取
            response = response.newBuilder()
                    .body(ResponseBody.create(responseBody.contentType(), result))
                    .build();
        }

        // When the response has no body, this logs an empty string.
        FloatLogManager.getInstance().sendWindowMsg("返回json：" + "\n" + result);

        return response;
    }
}
