/*
 * Handles phone-number login with an SMS code. Requesting a code checks that the number is 11
 * characters, locks the request button behind a 60 s countdown, and then calls ApiManager.getCode;
 * a failed request ends the countdown early. Logging in checks the number and a 6-character code,
 * then sends them with device details to ApiManager.codelogin. On success it saves the token and a
 * real-login flag before closing. countDownTimer is shared by the request path, its error callback
 * and onDestroy.
 */
package com.calritor.ltsjgl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.ResultBean;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.databinding.ActivityLoginBinding;
import com.calritor.ltsjgl.http.ApiException;
import com.calritor.ltsjgl.http.ApiManager;
import com.calritor.ltsjgl.utils.SPUtil;
import com.calritor.ltsjgl.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginSmsActivity extends BaseActivity<ActivityLoginBinding> {

    private CountDownTimer countDownTimer;
    /**
     * Multiplied by 1000 for the timer, giving 60000 ms counted down in one-second steps.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    @Override
    protected void initData() {
        initTitle();
        binding.tvCode.setOnClickListener(v -> getVerificationCode());
        binding.tvLogin.setOnClickListener(v -> login());
        binding.tvYs.setOnClickListener(v->jumpToPrivacyAgreement());
        binding.tvXy.setOnClickListener(v->jumpToUserAgreement());
    }

    private void initTitle() {
        binding.llTitle.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String phoneNumber = binding.et1.getText().toString().trim();

        // 验证手机号是否为空
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证手机号格式（简单验证）
        if (phoneNumber.length() != 11) {
            Toast.makeText(this, "请输入11位有效手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 开始倒计时
        startCountDown();

        // 显示验证码发送成功提示
        ToastUtil.showShort(this, "验证码已发送至手机号：" + phoneNumber);
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phoneNumber);
        ApiManager.getCode(this, param, new ApiManager.ApiCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {

            }

            @Override
            public void onError(ApiException e) {
                // The code was not sent: the button is unlocked at once.
                countDownTimer.cancel();
                // CountDownTimer.cancel() does not call onFinish, so it is invoked directly to
                // restore the clickable state, colour and label.
                countDownTimer.onFinish();
                ToastUtil.showShort(LoginSmsActivity.this, "验证码发送失败，请稍后再试");
            }
        });
    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        // Cancelling any earlier timer stops two timers from both writing to the button label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 禁用获取验证码按钮，防止重复点击
        binding.tvCode.setClickable(false);
        binding.tvCode.setTextColor(Color.parseColor("#666666"));

        // 创建倒计时
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45200 ms left shows as 45.
                binding.tvCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // 倒计时结束，恢复按钮状态
                binding.tvCode.setClickable(true);
                binding.tvCode.setTextColor(getResources().getColor(R.color.black));
                binding.tvCode.setText("获取验证码");
            }
        };

        countDownTimer.start();
    }

    /**
     * 登录方法
     */
    private void login() {
        String phoneNumber = binding.et1.getText().toString().trim();
        String verificationCode = binding.et2.getText().toString().trim();

        // 验证手机号
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (phoneNumber.length() != 11) {
            Toast.makeText(this, "请输入11位有效手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证验证码
        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The code must be exactly 6 characters; its content is not checked here.
        if (verificationCode.length() != 6) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // 执行登录操作
        Map<String, Object>param=new HashMap<>();
        param.put("phone",phoneNumber);
        param.put("captcha",verificationCode);
        // channel carries the device brand from Build.BRAND, and unique carries the device id
        // saved under BaseApp.DEVICE_ID.
        param.put("channel", Build.BRAND);
        param.put("platform", "android");
        param.put("unique", SPUtil.getString(this, BaseApp.DEVICE_ID));
        ApiManager.codelogin(this, param, new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(ResultDataBean result) {
                // The token and real-login flag are written before finish(), so both are stored by
                // the time this screen closes.
                SPUtil.putString(LoginSmsActivity.this,BaseApp.TOKEN,result.data.token);
                SPUtil.putBoolean(LoginSmsActivity.this,BaseApp.IS_REAL_LOGIN,true);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShort(LoginSmsActivity.this,"登录失败，请检查验证码是否正确或稍后再试");
            }
        });

    }

    /**
     * Both agreement pages open in WebViewActivity, which receives the page address and heading as
     * the "url" and "title" extras.
     */
    private void jumpToPrivacyAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.app-vendor.example/private.html");
        intent.putExtra("title", "用户隐私");
        startActivity(intent);
    }

    private void jumpToUserAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.app-vendor.example/user_plo.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Cancelling on destroy stops later ticks from updating the views of a finished screen.
        super.onDestroy();
        // 取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
