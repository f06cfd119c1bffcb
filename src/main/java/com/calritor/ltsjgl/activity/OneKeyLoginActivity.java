/*
 * Runs a one-tap login flow through the phone-number auth SDK and opens SMS login when the
 * environment check, token retrieval or a server step fails. initData builds and configures the
 * SDK helper, then requests a pre-login with a 15-second timeout. Only a successful pre-login
 * opens the SDK authorization page via getLoginToken. The token from that page reaches
 * verifyTokenWithServer through the listener registered in initAuthHelper. That method trades it
 * with the server, first for a phone number and verify code, then for an app login token saved
 * with SPUtil.
 */
package com.calritor.ltsjgl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.databinding.ActivityOneKeyLoginBinding;
import com.calritor.ltsjgl.http.ApiException;
import com.calritor.ltsjgl.http.ApiManager;
import com.calritor.ltsjgl.utils.SPUtil;
import com.calritor.ltsjgl.utils.ToastUtil;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginActivity extends BaseActivity<ActivityOneKeyLoginBinding> {

    private static final String TAG = "deletelog";
    /**
     * Created once in initAuthHelper and dropped in onDestroy; every other method uses it, so it
     * must be set before accelerateLoginPage runs.
     */
    private PhoneNumberAuthHelper mAuthHelper;
    /**
     * Milliseconds (15000 = 15 s), used both for the pre-login and for getLoginToken.
     */
    private final static int TIMEOUT = 15000;
    /**
     * Written only by the pre-login callbacks and read by startOneKeyLogin.
     */
    private boolean isPreLoginSuccess = false;


    @Override
    protected void initData() {
        // Must come first because accelerateLoginPage calls mAuthHelper directly.
        initAuthHelper();
        accelerateLoginPage();

        // A back press closes the page without opening SMS login.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                OneKeyLoginActivity.super.finish();
            }
        });
    }

    /**
     * 初始化SDK，必须在点击登录前调用
     */
    private void initAuthHelper() {
        // 第一步：获取PhoneNumberAuthHelper实例
        if (mAuthHelper == null) {
            // The listener given here receives the result of getLoginToken in startOneKeyLogin, so
            // the whole server exchange starts from this callback.
            mAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {

                @Override
                public void onTokenSuccess(String result) {
                    // result is the raw result JSON; verifyTokenWithServer reads its "token" field.
                    Log.e(TAG, "正式登录token获取成功");
                    // 将token传给服务器校验
                    verifyTokenWithServer(result, "");
                }

                @Override
                public void onTokenFailed(String result) {
                    // Switching, cancelling or a timeout falls back to SMS login.
                    Log.e(TAG, "正式登录token获取失败：" + result);
                    // Finishing after starting SMS login keeps this page off the back stack, so
                    // back from SMS login does not return here.
                    startActivity(new Intent(OneKeyLoginActivity.this, LoginSmsActivity.class));
                    finish();
                }
            });
        }
        mAuthHelper.setAuthSDKInfo(BaseApp.info); // 第二步：设置SDK密钥
        mAuthHelper.getReporter().setLoggerEnable(true); // 开启SDK日志

        // Any control click on the authorization page is logged; code 700000 also closes this
        // activity.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String json) {
                if ("700000".equals(code)) {
                    finish();
                }
                Log.e(TAG, "控件点击：code=" + code + ", json=" + json);
            }
        });

        // 第三步：检查环境（是否支持单卡取号登录）
        if (!mAuthHelper.checkEnvAvailable()) {
            // The return below stops configAuthUI from running, so no authorization UI is set in
            // this case.
            Log.e(TAG, "当前环境不支持一键登录");
            ToastUtil.showShort(this, "当前环境不支持一键登录，请使用短信登录");
            startActivity(new Intent(OneKeyLoginActivity.this, LoginSmsActivity.class));
            finish();
            return;
        }

        // 第四步：配置UI
        configAuthUI();
    }

    /**
     * 配置授权页UI
     */
    private void configAuthUI() {
        // Portrait by default. On Android 8.0 (API 26) the page instead takes its orientation from
        // the activity behind it.
        int uiConfigScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            uiConfigScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // Offsets are measured from the bottom of the title bar, so the logo (80), slogan (200),
        // number (250) and login button (450) stack top to bottom.
        AuthUIConfig uiConfig = new AuthUIConfig.Builder()            //隐私条款 1 的文字、协议 URL
                .setAppPrivacyOne("《用户服务协议》", "https://www.vendor.example/user_plo.html")                //隐私条款 2 的文字、协议 URL
                .setAppPrivacyTwo("《隐私政策》", "https://www.vendor.example/private.html")     //基本文字颜色、协议文字颜色
                .setAppPrivacyColor(0xff999999, 0xff0066ff)  //隐私协议默认不勾选
                .setPrivacyState(false)  //是否隐藏协议选择框 true表示不显示协议选择框
                .setCheckboxHidden(false)  //运营商协议前后缀
                .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")  //导航栏背景、标题及标题颜色、返回键显示
                .setNavColor(0xFFffffff).setNavText("一键登录").setNavTextColor(0xFFffffff).setNavReturnHidden(false)  //导航栏、状态栏颜色
                .setNavColor(Color.parseColor("#80026ED2")).setStatusBarColor(Color.parseColor("#80026ED2")).setWebViewStatusBarColor(Color.parseColor("#80026ED2"))  //授权 APP 的 logo 图片、宽高、相对于标题栏下边沿的 y 偏移
                .setLogoImgPath("dfgrfthrt").setLogoWidth(80).setLogoHeight(80).setLogoOffsetY(80)  //授权 APP 的 slogan 相对于标题栏下边沿的 y 偏移
                .setSloganOffsetY(200)  //手机号栏字体大小、文字颜色、相对于标题栏下边沿的偏移
                .setNumberSizeDp(22).setNumberColor(0xff333333).setNumFieldOffsetY(250)  //一键登录按钮
                .setLogBtnText("一键登录")//登录按钮文本
                .setLogBtnTextColor(0xffffffff)//登录按钮文字颜色
                .setLogBtnTextSizeDp(18)//登录按钮文字大小
                .setLogBtnWidth(300)//登录按钮宽
                .setLogBtnHeight(50)//登录按钮高
                .setLogBtnBackgroundPath("btn_login_bg")//登录按钮背景图片
                .setLogBtnOffsetY(450)//登录按钮相对于标题栏下边沿的Y偏移
                .setSwitchAccText("切换短信登录")//切换账号按钮文字
                .setSwitchAccTextColor(0xffffff)//切换账号按钮文字颜色
                .setSwitchAccTextSizeDp(14)//切换账号文字大小
                .setSwitchOffsetY(20)//切换账号按钮的Y偏移
                .setPageBackgroundPath("bg_white")  // 整页背景
                .setAuthPageActIn("in_activity", "out_activity")  //授权页进入动画
                .setScreenOrientation(uiConfigScreenOrientation).create();
        // Must be set before getLoginToken, which draws the page from this config.
        mAuthHelper.setAuthUIConfig(uiConfig);
    }

    /**
     * 预登录（拉起授权页前调用，可提升体验）
     */
    private void accelerateLoginPage() {
        // Preloading lets the authorization page open quickly. On failure the activity just closes
        // and opens no SMS fallback.
        mAuthHelper.accelerateLoginPage(TIMEOUT, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                // Sets the flag before calling startOneKeyLogin, which checks it, so the order of
                // these two lines matters.
                Log.e(TAG, "预登录成功");
                isPreLoginSuccess = true;
                // 预登录成功后拉起授权页
                startOneKeyLogin();
            }

            @Override
            public void onTokenFailed(String vendor, String error) {
                Log.e(TAG, "预登录失败：code=" + vendor + ", msg=" + error);
                isPreLoginSuccess = false;
                finish();
            }
        });
    }

    /**
     * 拉起授权页
     */
    private void startOneKeyLogin() {
        // From the pre-login callback this check always passes, since the flag is set just before
        // the call.
        if (!isPreLoginSuccess) {
            Log.e(TAG, "预登录未成功，无法发起一键登录");
            return;
        }
        Log.e(TAG, "拉起一键登录授权页");
        // Shows the authorization page. The outcome arrives later in the TokenResultListener given
        // to getInstance.
        mAuthHelper.getLoginToken(this, TIMEOUT);
    }

    /**
     * 服务器校验token
     */
    private void verifyTokenWithServer(String resultJson, String privacyInfo) {
        try {
            // A result without a "token" key (e.g. the authorization page having opened) throws
            // JSONException, which is logged and ignored below.
            JSONObject jsonObject = new JSONObject(resultJson);
            // getString throws when the key is absent, which sends control to the catch block
            // without any network call.
            String accessToken = jsonObject.getString("token"); // 提取SDK返回的token

            Map<String, Object> params = new HashMap<>();
            params.put("accessToken", accessToken); // 将token传给自己的服务器

            //获取用户手机号
            ApiManager.getPhoneNumber(OneKeyLoginActivity.this, params, new ApiManager.ApiCallback<ResultDataBean>() {
                @Override
                public void onSuccess(ResultDataBean data) {

                    // This map shadows the outer params and carries the fields the login call
                    // needs.
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", data.data.mobile);
                    params.put("channel", BaseApp.CHANNEL);
                    params.put("unique", SPUtil.getString(OneKeyLoginActivity.this, BaseApp.DEVICE_ID));
                    params.put("platform", "android");
                    // The verify value from the phone-number response goes back to the server as
                    // the access code.
                    params.put("accessCode", data.data.verify);

                    //获取登录token
                    ApiManager.oneClickLogin(OneKeyLoginActivity.this, params, new ApiManager.ApiCallback<ResultDataBean>() {
                        @Override
                        public void onSuccess(ResultDataBean data) {
                            // Both values are written before finish so later screens see a
                            // logged-in, real-login state.
                            SPUtil.putString(OneKeyLoginActivity.this, BaseApp.TOKEN, data.data.token);
                            SPUtil.putBoolean(OneKeyLoginActivity.this, BaseApp.IS_REAL_LOGIN, true);

                            // 登录成功，关闭页面
                            finish();
                        }

                        // Any failure of the second step ends in SMS login, the same as a failure
                        // of the first step.
                        @Override
                        public void onError(ApiException e) {
                            ToastUtil.showShort(OneKeyLoginActivity.this, "登录失败，请使用验证码登录");
                            startActivity(new Intent(OneKeyLoginActivity.this, LoginSmsActivity.class));
                            finish();
                        }
                    });

                }

                @Override
                public void onError(ApiException e) {
                    // Falls back to SMS login, as a failed one-tap login does.
                    ToastUtil.showShort(OneKeyLoginActivity.this, "获取手机号失败" + e.toString());
                    startActivity(new Intent(OneKeyLoginActivity.this, LoginSmsActivity.class));
                    finish();
                }
            });
        } catch (JSONException e) {
            // No server call happens here; the activity stays open and waits for further SDK
            // callbacks.
            Log.e(TAG, "结果中没有token：" + resultJson);
        }
    }

    /**
     * 主动关闭授权页
     */
    private void quitLoginPage() {
        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }
    }

    @Override
    protected void onDestroy() {
        // quitLoginPage runs after the superclass cleanup while mAuthHelper is still set, and then
        // the reference is cleared.
        super.onDestroy();
        // 关闭授权页
        quitLoginPage();
        // A later initAuthHelper call would fetch a fresh instance, because it only calls
        // getInstance when this field is null.
        if (mAuthHelper != null) {
            // 释放SDK实例
            mAuthHelper = null;
        }
    }

}
