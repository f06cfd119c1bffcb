/*
 * Turns any throwable from a request into an ApiException with a numeric code and a user-facing
 * message. HTTP errors keep their status code, and the cases without a special message keep the
 * "HTTP错误: " text plus the code. For example, 403 gives that text followed by 403.
 */
package com.calritor.ltsjgl.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ExceptionHandler {

    // 将Throwable转换为自定义的ApiException
    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String message = "HTTP错误: " + code;

            // 根据错误码处理特定错误
            switch (code) {
                case 404:
                    message = "请求地址不存在";
                    break;
                case 500:
                    message = "服务器内部错误";
                    break;
                case 401:
                    message = "未授权，请重新登录";
                    break;
            }

            return new ApiException(code, message);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(-1, "网络连接失败，请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(-2, "网络请求超时");
        } else if (e instanceof IOException) {
            return new ApiException(-3, "数据解析错误");
        } else {
            return new ApiException(-999, "未知错误: " + e.getMessage());
        }
    }
}
