/*
 * Retrofit interface that maps each call to a path constant from NetworkConfig, and each call
 * returns an RxJava Observable that ApiManager subscribes to. POST calls that take a RequestBody
 * send it as the raw request body. Calls with @Query arguments add them to the URL instead.
 */
package com.calritor.ltsjgl.http;

import com.calritor.ltsjgl.bean.ResultBean;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.bean.ResultListDataBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取验证
     */
    @POST(NetworkConfig.getCode)
    Observable<ResultBean> getCode(@Body RequestBody body);
    /**
     * 注销
     */
    @GET(NetworkConfig.usercancel)
    Observable<ResultBean> usercancel();

    /**
     * 登录
     */
    @POST(NetworkConfig.codelogin)
    Observable<ResultDataBean> codelogin(@Body RequestBody body);

    /**
     * 游客登录
     */
    @POST(NetworkConfig.creatTourist)
    Observable<ResultDataBean> creatTourist(@Body RequestBody body);
    /**
     * 用户行为数据
     */
    @POST(NetworkConfig.save)
    Observable<ResultDataBean> save(@Body RequestBody body);
    /**
     * 获取用户信息
     */
    @GET(NetworkConfig.getUserInfo)
    Observable<ResultDataBean> getUserInfo();

    @POST(NetworkConfig.getPhoneNumber)
    Observable<ResultDataBean> getPhoneNumber(@Body RequestBody body);

    //一键登录
    @POST(NetworkConfig.oneClickLogin)
    Observable<ResultDataBean> oneClickLogin(@Body RequestBody body);

    //商品列表
    @GET(NetworkConfig.getpay)
    Observable<ResultListDataBean> getpay(@Query("platform") String body);

    //创建订单
    @POST(NetworkConfig.ordercreate)
    Observable<ResultDataBean> ordercreate(@Query("productId") String id,@Query("payType") String type);

    //获取微信支付方式
    @POST(NetworkConfig.getconfig)
    Observable<ResultDataBean> getconfig(@Query("orderId") String body);


}
