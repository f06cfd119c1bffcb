/*
 * Gives dialogs the same typed view binding as activities. onCreate removes the title bar,
 * inflates the binding through BaseActivity.inflateBinding and sets its root as content, then runs
 * initConfig, initView and initListener in that order. setGravity and setWidthRatio return the
 * dialog so window settings can be chained.
 */
package com.calritor.ltsjgl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

/**
 * Dialog on the view binding named by the type argument: initConfig sets up the window, then
 * initView and initListener wire the views.
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    protected VB mBinding;
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = BaseActivity.inflateBinding(getClass(), getLayoutInflater());
        setContentView(mBinding.getRoot());
        initConfig();
        initView();
        initListener();
    }

    /**
     * Centred, 80% of the screen wide, with no frame around the layout.
     */
    protected void initConfig() {
        // A transparent background removes the default dialog frame so only the layout draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setGravity(Gravity.CENTER).setWidthRatio(0.8f);
    }

    protected abstract void initView();

    protected abstract void initListener();

    public BaseDialog<VB> setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    public BaseDialog<VB> setWidthRatio(float ratio) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is a share of the screen in pixels: 1080 px at ratio 0.8 gives 864, and the int
        // cast truncates any fraction.
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * ratio);
        getWindow().setAttributes(params);
        return this;
    }
}
