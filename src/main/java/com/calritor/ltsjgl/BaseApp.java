package com.calritor.ltsjgl;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: holds the WeChat API, the keys under which SPUtil stores the account state and
 * the fixed values that the requests send.
 */
public class BaseApp extends Application {

    public static BaseApp instance;

    /**
     * Debug switch: when on, the splash screen asks for the overlay permission and opens the
     * floating log window. Off in a normal build.
     */
    public static boolean TEST = false;

    // SPUtil keys
    public static final String DEVICE_ID = "device_id";
    public static final String USERID = "user_id";
    public static final String TOKEN = "token";
    public static final String IS_REAL_LOGIN = "is_real_login";
    public static final String IS_VIP = "is_vip";

    public static final String CHANNEL = "official";
    public static final String APP_URL_ID = "ltsjgl";
    /**
     * Secret of the carrier one-tap sign-in SDK, issued for the app by the carrier's console.
     */
    public static final String info = "";

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
