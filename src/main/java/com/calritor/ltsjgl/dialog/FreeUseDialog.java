/*
 * Free-use prompt with two buttons where only agree reaches the optional listener. Disagree just
 * dismisses, which is why the listener interface has a single callback.
 */
package com.calritor.ltsjgl.dialog;

import android.content.Context;

import com.calritor.ltsjgl.BaseDialog;
import com.calritor.ltsjgl.databinding.DialogFreeUseBinding;

public class FreeUseDialog extends BaseDialog<DialogFreeUseBinding> {
    public FreeUseDialog(Context context) {
        super(context);

    }

    public FreeUseDialog(Context context,OnConfirmListener listener) {
        super(context);
        mlistener=listener;

    }
    OnConfirmListener mlistener;

    @Override
    protected void initView() {
        // Declining only closes the dialog, and nothing is reported to the listener.
        mBinding.btnDisagree.setOnClickListener(v -> {
            dismiss();

        });
        // agree fires before dismiss, so the callback runs while the dialog is still showing.
        mBinding.btnAgree.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.agree();

            }
            dismiss();

        });
    }

    @Override
    protected void initListener() {

    }

    public interface OnConfirmListener {
        void agree();
    }
}
