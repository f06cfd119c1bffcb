/*
 * Holds the base URL, the endpoint paths, the header names and the timeouts used by the network
 * layer. The paths are compile-time string constants, which lets ApiService use them inside
 * Retrofit annotations.
 */
package com.calritor.ltsjgl.http;

import com.calritor.ltsjgl.BaseApp;

/**
 * 网络请求配置类
 */
public class NetworkConfig {
    // 1. BaseUrl配置
    public static final String BASE_URL = "https://api.service.example/" + BaseApp.APP_URL_ID + "/api/";

    /**
     * The paths have no leading slash, so Retrofit resolves them under the "/api/" segment that
     * ends BASE_URL instead of replacing it.
     */
    public static final String getCode = "auth/sendSms"; //验证码
    public static final String codelogin = "auth/captcha"; //登录
    /**
     * These three are full web page addresses, not API paths, and ApiService does not use them.
     */
    public static final String huiyuan = "https://www.service.example/member.html"; //会员服务
    public static final String yonghu = "https://www.service.example/user_plo.html"; //用户协议
    public static final String yinsi = "https://www.service.example/private.html"; //隐私政策
    public static final String getUserInfo = "user/userinfo";  //获取用户信息


    public static final String creatTourist = "auth/tourist"; //游客登录

    public static final String getPhoneNumber = "auth/getMobile";

    public static final String oneClickLogin = "auth/oneClickLogin"; //一键登录

    public static final String getpay = "product/list"; //商品列表

    public static final String ordercreate = "product/order/create"; //创建订单

    public static final String getconfig = "wechatPay/wx/app"; //获取微信支付方式

    public static final String save = "user/action/save"; //存储用户行为数据

    public static final String usercancel = "user/cancel"; //注销用户


    // 2. 请求类型配置
    // 2.1 Content-Type配置（JSON请求体用）
    public static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";

    // 3. 请求头（Header）配置
    public static final String HEADER_HEADROOM = "headroom";
    public static final String HEADER_DUSTY = "dusty";
    public static final String TOKEN = "token";

    // 4. 超时配置（单位：秒）
    public static final long CONNECT_TIMEOUT = 10; // 连接超时：10秒
    /**
     * All three timeouts are in seconds and must be converted with TimeUnit.SECONDS wherever they
     * are applied.
     */
    public static final long READ_TIMEOUT = 15;    // 读取超时：15秒
    public static final long WRITE_TIMEOUT = 15;   // 写入超时：15秒

}
