/*
 * Encodes the text the user types into a 200×200 QR code bitmap and shows it with Glide.
 */
package com.calritor.ltsjgl.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.databinding.ActivityQrcodeBinding;
import com.calritor.ltsjgl.utils.QRCodeUtil;
import com.calritor.ltsjgl.utils.ToastUtil;

public class QRcodeActivity extends BaseActivity<ActivityQrcodeBinding> {
    @Override
    protected void initData() {
        binding.llTitle.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.llTitle.tvTitle.setText("二维码生成器");

        binding.tvBtn.setOnClickListener(v -> {
            // Empty input shows a toast and skips encoding; otherwise the keyboard is hidden
            // before the image appears.
            if (binding.ed1.getText().toString().equals("")){
                ToastUtil.showShort(this,"请输入内容");
                return;
            }
            hideKeyboard();
            Bitmap qrCode = QRCodeUtil.createQRCode(binding.ed1.getText().toString(), 200, 200);
            Glide.with(this).load(qrCode).into(binding.iv);
        });
    }
}
