/*
 * Two-button delete-user confirmation dialog in which disagree and agree each report to the
 * optional listener and then dismiss. All button handlers are wired in initView, so initListener
 * has no body.
 */
package com.calritor.ltsjgl.dialog;

import android.content.Context;

import com.calritor.ltsjgl.BaseDialog;
import com.calritor.ltsjgl.databinding.DialogDeleteuserBinding;

public class DeleteUserDialog  extends BaseDialog<DialogDeleteuserBinding> {
    public DeleteUserDialog(Context context) {
        super(context);

    }

    public DeleteUserDialog(Context context,OnConfirmListener listener) {
        super(context);
        mlistener=listener;

    }
    OnConfirmListener mlistener;

    @Override
    protected void initView() {
        // The listener is null when the one-argument constructor is used, and both buttons then
        // only close the dialog.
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

    @Override
    protected void initListener() {

    }

    public interface OnConfirmListener {
        void disagree();

        void agree();
    }
}
