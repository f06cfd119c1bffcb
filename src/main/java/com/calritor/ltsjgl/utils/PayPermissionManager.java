package com.calritor.ltsjgl.utils;

import android.content.Context;
import android.content.Intent;

import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.activity.PayActivity;
import com.calritor.ltsjgl.dialog.FreeUseDialog;

/**
 * Members-only actions: a VIP (IS_VIP stored from the user info) goes on at once; anyone else
 * gets FreeUseDialog, whose agree opens the purchase page.
 */
public class PayPermissionManager {

    private static PayPermissionManager instance;

    public static synchronized PayPermissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayPermissionManager();
        }
        return instance;
    }

    public void checkPermission(Context context, OnPermissionListener listener) {
        if (SPUtil.getBoolean(context, BaseApp.IS_VIP)) {
            listener.onPermissionGranted();
            return;
        }
        new FreeUseDialog(context, () -> context.startActivity(new Intent(context, PayActivity.class))).show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();
    }
}
