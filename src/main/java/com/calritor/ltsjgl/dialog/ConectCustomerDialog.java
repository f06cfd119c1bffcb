/*
 * Centered confirm dialog at 85% of the width, closable by tapping outside, with an optional
 * custom title and content and a single copy button. Title and content come only from the
 * three-argument constructor. The listener comes from the other constructor or from
 * setOnConfirmListener.
 */
package com.calritor.ltsjgl.dialog;

import android.content.Context;
import android.view.Gravity;

import com.calritor.ltsjgl.BaseDialog;
import com.calritor.ltsjgl.databinding.DialogConfirmBinding;

public class ConectCustomerDialog extends BaseDialog<DialogConfirmBinding> {

    private OnConfirmListener mListener;
    private String mTitle;
    private String mContent;

    public ConectCustomerDialog(Context context, OnConfirmListener listener) {
        super(context);
        mListener = listener;
    }

    public ConectCustomerDialog(Context context, String title, String content) {
        super(context);
        mTitle = title;
        mContent = content;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        setGravity(Gravity.CENTER)
                .setWidthRatio(0.85f)
                .setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        // A null title or content leaves whatever text the layout already shows.
        if (mTitle != null) {
            mBinding.tvTitle.setText(mTitle);
        }
        if (mContent != null) {
            mBinding.tvContent.setText(mContent);
        }

    }

    @Override
    protected void initListener() {
        // The copy button always dismisses, and calls the listener first only if one is set. With
        // no listener the click just closes the dialog.
        mBinding.btnCopy.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.oncopy();

            }
            dismiss();
        });
    }

    /**
     * Returns this so calls can be chained, and replaces any listener given at construction.
     */
    public ConectCustomerDialog setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void oncopy();
    }
}
