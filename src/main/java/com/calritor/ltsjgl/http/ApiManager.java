/*
 * Static helper that sends the app's HTTP calls and returns their results through a callback. Each
 * public method gets the shared ApiService from a lazily built ApiClient and builds an Observable;
 * for POST calls it first turns a Map into a JSON RequestBody with Gson. It then hands the
 * Observable to subscribe. subscribe runs the request on the IO scheduler and delivers results on
 * the main thread. It turns failures into ApiException through ExceptionHandler. It adds every
 * subscription to one static CompositeDisposable, and cancelAllRequests cancels all of them at
 * once.
 */
package com.calritor.ltsjgl.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.calritor.ltsjgl.bean.ResultBean;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.bean.ResultListDataBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiManager {

    /**
     * Media type given to every body that toRequestBody builds, so the server receives
     * Content-Type application/json with UTF-8.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Holds every subscription made by subscribe. Nothing here removes finished ones, so entries
     * stay until cancelAllRequests clears the set.
     */
    private static final CompositeDisposable sDisposables = new CompositeDisposable();

    // 单例ApiClient
    private static ApiClient sApiClient;

    /**
     * Builds the client on first use. The second null check inside the class lock stops two
     * threads that both saw null from each creating a client.
     */
    private static ApiClient getApiClient() {
        if (sApiClient == null) {
            synchronized (ApiManager.class) {
                if (sApiClient == null) {
                    sApiClient = new ApiClient();
                }
            }
        }
        return sApiClient;
    }

    /**
     * 获取验证码
     * @param context
     * @param body
     * @param callback
     */
    public static void getCode(Context context, Map<String, Object> body, ApiCallback<ResultBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        // Gson writes the map as a JSON object, for example a map holding key "a" with value 1
        // becomes {"a":1}. A null map serializes to the text null.
        Observable<ResultBean> observable = apiService.getCode(
                toRequestBody(new Gson().toJson(body)));
        subscribe(context, observable, callback);
    }

    /**
     * 注销
     * @param context
     * @param callback
     */
    public static void usercancel(Context context, ApiCallback<ResultBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        // Takes no arguments, because the matching service method is a GET with no body.
        Observable<ResultBean> observable = apiService.usercancel(
        );
        subscribe(context, observable, callback);
    }

    /**
     * 登录
     * @param context
     * @param body
     * @param callback
     */
    public static void codelogin(Context context, Map<String, Object> body, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        Observable<ResultDataBean> observable = apiService.codelogin(
                toRequestBody(new Gson().toJson(body)));
        subscribe(context, observable, callback);
    }

    /**
     * 游客
     * @param context
     * @param body
     * @param callback
     */
    public static void creatTourist(Context context, Map<String, Object> body, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        Observable<ResultDataBean> observable = apiService.creatTourist(
                toRequestBody(new Gson().toJson(body)));
        subscribe(context, observable, callback);
    }


    /**
     * 用户行为存储
     * @param context
     * @param body
     * @param callback
     */
    public static void save(Context context,Map<String, Object> body, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        Observable<ResultDataBean> observable = apiService.save(
                toRequestBody(new Gson().toJson(body)));
        subscribe(context, observable, callback);
    }

    public static void getUserInfo(Context context, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        Observable<ResultDataBean> observable = apiService.getUserInfo();
        subscribe(context, observable, callback);
    }


    public static void getPhoneNumber(Context context, Map<String, Object> body, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        Observable<ResultDataBean> observable = apiService.getPhoneNumber(toRequestBody(new Gson().toJson(body)));
        subscribe(context, observable, callback);
    }

    //一键登录
    public static void oneClickLogin(Context context, Map<String, Object> body, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        Observable<ResultDataBean> observable = apiService.oneClickLogin(toRequestBody(new Gson().toJson(body)));
        subscribe(context, observable, callback);
    }
    //商品列表
    public static void getpay(Context context, String body, ApiCallback<ResultListDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        // The string is passed unchanged as the "platform" query parameter, not as JSON.
        Observable<ResultListDataBean> observable = apiService.getpay(body);
        subscribe(context, observable, callback);
    }

    //创建订单
    public static void ordercreate(Context context, String id,String type, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        // id and type go out as the productId and payType query parameters of a POST that has no
        // body.
        Observable<ResultDataBean> observable = apiService.ordercreate(id,type);
        subscribe(context, observable, callback);
    }

    //获取微信支付方式
    public static void getconfig(Context context, String body, ApiCallback<ResultDataBean> callback) {
        ApiService apiService = getApiClient().getApiService();
        Observable<ResultDataBean> observable = apiService.getconfig(body);
        subscribe(context, observable, callback);
    }
    // 将对象转换为RequestBody
    public static <T> RequestBody toRequestBody(T object, String jsonString) {
        if (object == null) {
            // 空对象返回空的RequestBody
            return RequestBody.create("", MEDIA_TYPE_JSON);
        }
        return RequestBody.create(jsonString, MEDIA_TYPE_JSON);
    }

    // 直接使用JSON字符串创建RequestBody
    public static RequestBody toRequestBody(String jsonString) {
        return RequestBody.create(jsonString, MEDIA_TYPE_JSON);
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) lets
     * both callbacks touch views. The map step returns each response unchanged.
     */
    private static <T> void subscribe(
            Context context,
            Observable<T> observable,
            ApiCallback<T> callback
    ) {
        // 执行请求并处理生命周期（可选）
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    return response;
                })
                .subscribe(
                        result -> {
                            // Success is delivered without the context check that the error path
                            // uses. If onSuccess throws, RxJava passes that exception to the error
                            // consumer below, so it reaches onError, usually as the -999 unknown
                            // error.
                            callback.onSuccess(result);
                            Log.e("deletelogback", new Gson().toJson(result));
                        },
                        throwable -> {
                            // 简单处理Context生命周期
                            if (isContextAlive(context)) {
                                // Errors are converted and delivered only while the context is
                                // alive. For a finishing or destroyed Activity the error is
                                // dropped and the callback is never called.
                                ApiException apiException = ExceptionHandler.handleException(throwable);
                                callback.onError(apiException);
                                Log.e("deletelogback", apiException.getMessage());
                            }
                        }
                );

        sDisposables.add(disposable);
    }

    // 取消所有请求
    public static void cancelAllRequests() {
        // clear() disposes every subscription but keeps the container usable for later requests,
        // unlike dispose(). Nothing here disposes sDisposables itself, so this check always
        // passes.
        if (!sDisposables.isDisposed()) {
            sDisposables.clear();
        }
    }

    // 简单的Context存活判断
    private static boolean isContextAlive(Context context) {
        // A null context fails instanceof and counts as alive, as do Application and Service
        // contexts. Only an Activity can be reported dead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }


    // 回调接口
    public interface ApiCallback<T> {
        /**
         * Both methods are called on the main thread because of observeOn in subscribe.
         */
        void onSuccess(T result);
        void onError(ApiException e);
    }
}
