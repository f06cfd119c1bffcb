/*
 * Welcome dialog that shows a fixed consent message in which the user-agreement and privacy-policy
 * titles are tappable links, plus disagree and agree buttons. Both buttons report to the optional
 * listener and then dismiss. initView builds the spanned text first and then wires the buttons.
 * Each link is a CustomClickableSpan tagged with a type string, and tapping it opens
 * WebViewActivity with url and title extras chosen by that tag.
 */
package com.calritor.ltsjgl.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.calritor.ltsjgl.BaseDialog;
import com.calritor.ltsjgl.activity.WebViewActivity;
import com.calritor.ltsjgl.databinding.DialogWelcomeBinding;

public class WelComeDialog extends BaseDialog<DialogWelcomeBinding> {
    public WelComeDialog(Context context) {
        super(context);

    }

    public WelComeDialog(Context context,OnConfirmListener listener) {
        super(context);
        mlistener=listener;

    }
    OnConfirmListener mlistener;

    @Override
    protected void initView() {
        initPermissionText();
        mBinding.btnDisagree.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.disagree();
            }
            dismiss();
        });

        mBinding.btnAgree.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.agree();
            }
            dismiss();
        });
    }

    /**
     * The message and both link markers are constants, and each marker occurs once in fullText, so
     * indexOf yields its one valid start. A marker absent from the text would give -1 and an
     * invalid span range.
     */
    private void initPermissionText() {
        String fullText = "尊敬的用户，为了正常提供服务，我们需要获取相关权限。" +
                "我们仅收集必要信息，并严格遵循隐私保护规范。" +
                "您可随时在系统设置中修改权限。" +
                "点击'同意'即表示您已阅读并同意《用户协议》和《隐私政策》。";

        SpannableString spannableString = new SpannableString(fullText);

        String agreementText = "《用户协议》";
        int agreementStart = fullText.indexOf(agreementText);
        // The end index is exclusive. For the six-character marker starting at index s, the span
        // covers s through s+5.
        int agreementEnd = agreementStart + agreementText.length();
        // The type tag must match a string checked in CustomClickableSpan.onClick, or a tap on
        // this span does nothing.
        spannableString.setSpan(new CustomClickableSpan(mContext, "user_agreement"),
                agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String privacyText = "《隐私政策》";
        int privacyStart = fullText.indexOf(privacyText);
        int privacyEnd = privacyStart + privacyText.length();
        spannableString.setSpan(new CustomClickableSpan(mContext, "privacy_policy"),
                privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {

    }

    public interface OnConfirmListener {
        void disagree();

        void agree();
    }

    /**
     * A static nested class, so it keeps no reference to the dialog, only the Context passed in,
     * which it uses to start the activity.
     */
    private static class CustomClickableSpan extends ClickableSpan {
        private final Context context;
        private final String type;

        public CustomClickableSpan(Context context, String type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the default link styling first, and the following lines then override
            // parts of it.
            super.updateDrawState(ds);
            ds.setColor(0xFF15A3DC); // 设置超链接颜色
            ds.setUnderlineText(false); // 不显示下划线
            ds.clearShadowLayer(); // 清除阴影
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A type matching neither string falls through both branches and does nothing.
            if ("user_agreement".equals(type)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // WebViewActivity gets the page address under the url extra and the header text
                // under title.
                intent.putExtra("url", "https://www.vendor.example/user_plo.html");
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            } else if ("privacy_policy".equals(type)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://www.vendor.example/private.html");
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }
        }
    }
}
