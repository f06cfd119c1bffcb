/*
 * Sells membership plans through WeChat Pay. The plan list comes from the server with the first
 * plan preselected, and a tap moves the single selection. Paying needs a selected plan and the
 * ticked agreement box. It then creates an order, fetches the signed pay parameters for that order
 * and sends them through the app-wide IWXAPI. The payment result comes back as a WXPayResultEvent
 * over EventBus; on success the user info is refreshed to set the VIP flag and the page closes.
 */
package com.calritor.ltsjgl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.adapter.PayAdapter;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.bean.ResultListDataBean;
import com.calritor.ltsjgl.bean.WXPayResultEvent;
import com.calritor.ltsjgl.databinding.ActivityPayBinding;
import com.calritor.ltsjgl.http.ApiException;
import com.calritor.ltsjgl.http.ApiManager;
import com.calritor.ltsjgl.utils.SPUtil;
import com.calritor.ltsjgl.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<ActivityPayBinding> {
    PayAdapter payAdapter;
    private IWXAPI wxApi;
    @Override
    protected void initData() {
        // The WeChat API object is taken from the application instance rather than created here.
        wxApi = BaseApp.instance.wxApi;

// 注册EventBus
        EventBus.getDefault().register(this);

        setList();
        binding.tvPay.setOnClickListener(v -> {
            // commend stays null until the list loads with at least one plan, so a tap before that
            // shows the agreement toast even when the box is ticked.
            if (commend != null && isCheck) {
                creatOrder(commend);
            }else {
                ToastUtil.showShort(this, "请同意并勾选《用户协议》《隐私政策》《付费协议》");
            }
        });
        binding.llCheck.setOnClickListener(v -> {
            // Each tap flips the flag and swaps the icon to match, so the icon always shows the
            // current state.
            isCheck = !isCheck;
            if (isCheck){
                binding.ivCheck.setImageResource(R.mipmap.img_check_y);
            }else {
                binding.ivCheck.setImageResource(R.mipmap.img_check_n);
            }
        });

        binding.ivBack.setOnClickListener(v -> {
            finish();
        });


        // The offsets below are computed on text, so this string must stay identical to it.
        SpannableString spannableString = new SpannableString("请阅读并勾选《用户协议》《隐私政策》《付费协议》。");
        // 链接1：用户协议
        ClickableSpan serviceAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(PayActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/user_plo.html");
                intent.putExtra("title", "用户协议"); // 页面标题
                startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#999999")); // 链接颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        };
        // 链接2：隐私政策
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(PayActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/private.html");
                intent.putExtra("title", "隐私政策"); // 页面标题
                startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#999999"));
                ds.setUnderlineText(false);
            }
        };
        // 链接3：付费协议
        ClickableSpan memberShipSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(PayActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/member.html");
                intent.putExtra("title", "付费协议"); // 页面标题
                startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#999999"));
                ds.setUnderlineText(false);
            }
        };

        // Example: "请阅读并勾选" is 6 characters, so the user agreement spans 6 to 12, the privacy
        // policy 12 to 18 and the paid agreement 18 to 24.
        String text = "请阅读并勾选《用户协议》《隐私政策》《付费协议》。";
        int serviceStart = text.indexOf("《用户协议》");
        int serviceEnd = serviceStart + "《用户协议》".length();
        int privacyStart = text.indexOf("《隐私政策》");
        int privacyEnd = privacyStart + "《隐私政策》".length();
        int memberStart = text.indexOf("《付费协议》");
        int memberEnd = memberStart + "《付费协议》".length();


        // 为SpannableString设置链接范围和点击事件
        spannableString.setSpan(serviceAgreementSpan, serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the link, and the
        // three ranges touch without overlapping.
        spannableString.setSpan(privacyPolicySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(memberShipSpan, memberStart, memberEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置TextView
        binding.tv.setText(spannableString);
        binding.tv.setMovementMethod(LinkMovementMethod.getInstance()); // 必加，否则链接不响应点击
        binding.tv.setHighlightColor(getResources().getColor(android.R.color.transparent)); // 避免点击时出现高亮
    }

    ResultListDataBean.Commend commend = null;
    boolean isCheck = false;

    private void setList() {
        payAdapter = new PayAdapter();
        binding.rv.setAdapter(payAdapter);
        // On success the adapter is filled; the empty onError leaves the list empty and commend
        // null.
        ApiManager.getpay(this, "android", new ApiManager.ApiCallback<ResultListDataBean>() {
            @Override
            public void onSuccess(ResultListDataBean data) {
                // The first plan is the default. With an empty list nothing is selected, and
                // paying is blocked.
                if (data.data.size() > 0){
                    data.data.get(0).isCheck = true;
                    commend = data.data.get(0);
                }
                payAdapter.setNewData(data.data);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        // Single selection: every isCheck is cleared, the tapped item is marked and becomes
        // commend, then the whole list is redrawn.
        payAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (ResultListDataBean.Commend item : payAdapter.getData()){
                item.isCheck = false;
            }
            commend = payAdapter.getData().get(position);
            commend.isCheck = true;
            payAdapter.notifyDataSetChanged();
        });
    }

    private void creatOrder(ResultListDataBean.Commend commend) {
        // Only the product id and the "wechat" channel are sent. The response's orderId feeds
        // getWechatConfig.
        ApiManager.ordercreate(this, commend.productId, "wechat", new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(ResultDataBean data) {
                getWechatConfig(data.data.orderId);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void getWechatConfig(String orderId) {
        // Returns the signed fields for this order, which startWXPay copies into a PayReq.
        ApiManager.getconfig(this, orderId, new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(ResultDataBean data) {
                startWXPay(data.data);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Each field except appId comes from the server response, so the sign must match these exact
     * values.
     */
    private void startWXPay(ResultDataBean.Commend data) {
        String appId = "YOUR_WECHAT_APP_ID";
        String partnerId = data.partnerId;
        String prepayId = data.prepayId;
        String nonceStr = data.nonceStr;
        String timeStamp = data.timestamp;
        String packageValue = data.packageVal;
        String sign = data.sign;

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = sign;

        // 发送请求唤起微信
        try {
            // sendReq only hands the request to WeChat; the payment outcome arrives later as a
            // WXPayResultEvent.
            boolean result = wxApi.sendReq(request);
            if (!result) {
                Toast.makeText(this, "微信支付唤起失败，请检查微信状态", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "支付唤起异常，请重试" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MAIN delivery lets this method call finish and start UI work directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResult(WXPayResultEvent event) {
        // Only 0 counts as success; any other value leaves the page open and changes nothing.
        int payResult = event.getPayResult();
        // 0表示支付成功
        if (payResult == 0) {
            //支付成功，刷新用户会员状态
            ApiManager.getUserInfo(PayActivity.this, new ApiManager.ApiCallback<ResultDataBean>() {
                @Override
                public void onSuccess(ResultDataBean data) {
                    // Status "1" sets IS_VIP; any other value leaves the stored flag unchanged
                    // rather than clearing it.
                    if (data.data.vipStatus.equals("1")) {
                        SPUtil.putBoolean(PayActivity.this, BaseApp.IS_VIP, true);
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
            // Runs right after the user-info request is sent, without waiting for its response.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销EventBus，避免内存泄漏
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
