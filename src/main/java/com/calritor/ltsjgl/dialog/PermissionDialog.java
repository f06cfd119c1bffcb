/*
 * Permission prompt dialog with disagree and agree buttons, each reporting to the optional
 * listener and then dismissing. All click wiring lives in initView, and initListener has no body.
 */
package com.calritor.ltsjgl.dialog;

import android.content.Context;

import com.calritor.ltsjgl.BaseDialog;
import com.calritor.ltsjgl.databinding.DialogPermissionBinding;

public class PermissionDialog extends BaseDialog<DialogPermissionBinding> {
    public PermissionDialog(Context context) {
        super(context);

    }

    public PermissionDialog(Context context,OnConfirmListener listener) {
        super(context);
        mlistener=listener;

    }
    OnConfirmListener mlistener;

    @Override
    protected void initView() {
        // Both handlers call the listener before dismiss. With the one-argument constructor the
        // listener is null, so the buttons only close the dialog.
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
