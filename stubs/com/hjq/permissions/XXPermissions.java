// Stand-in for XXPermissions, which no registry serves here: the members this app calls, doing
// real checks and requests. Runtime permissions go through the system's request dialog; all-files
// access and the overlay permission through their settings screens, checked on return.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String ASKED = "xxpermissions_asked";
    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final ComponentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mActivity = activityOf(context);
    }

    private static ComponentActivity activityOf(Context context) {
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The cast throws ClassCastException when the unwrapping ends without a ComponentActivity,
        // such as with an application context or a plain android.app.Activity, whereas
        // XXPermissions itself accepts any Activity.
        return (ComponentActivity) context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        String special = null;
        for (String permission : mPermissions) {
            if (!isSpecial(permission)) {
                runtime.add(permission);
            } else if (special == null && !isGranted(mActivity, permission)) {
                special = permission;
            }
        }
        Set<String> asked = new HashSet<>(asked(mActivity));
        asked.addAll(mPermissions);
        mActivity.getSharedPreferences(ASKED, Context.MODE_PRIVATE).edit().putStringSet(ASKED, asked).apply();

        String key = "xxpermissions_" + sNextKey.getAndIncrement();
        // XXPermissions requests every listed permission in one call, but here an ungranted
        // special permission opens only the settings screen for the first such one. The runtime
        // permissions are then not requested, and on return all are reported as they stand.
        if (special != null) {
            Intent intent = new Intent(MANAGE_EXTERNAL_STORAGE.equals(special)
                    ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    : Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + mActivity.getPackageName()));
            ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = mActivity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        report(callback);
                    });
            launcher[0].launch(intent);
        } else if (!isGranted(mActivity, runtime.toArray(new String[0]))) {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = mActivity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        report(callback);
                    });
            launcher[0].launch(runtime.toArray(new String[0]));
        } else {
            report(callback);
        }
    }

    private void report(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            (isGranted(mActivity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, isPermanentDenied(mActivity, denied.toArray(new String[0])));
        }
    }

    /** The permissions requested before, kept across starts as the system keeps its own record. */
    private static Set<String> asked(Context context) {
        return context.getSharedPreferences(ASKED, Context.MODE_PRIVATE).getStringSet(ASKED, new HashSet<>());
    }

    private static boolean isSpecial(String permission) {
        return MANAGE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            boolean granted;
            if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? Environment.isExternalStorageManager()
                        : isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                granted = Settings.canDrawOverlays(context);
            } else {
                granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /**
     * Denied for good: asked before, still not granted, and the system no longer shows its dialog
     * (no rationale is due). Never true for the settings-screen permissions.
     */
    public static boolean isPermanentDenied(Context context, String... permissions) {
        Activity activity = activityOf(context);
        for (String permission : permissions) {
            if (!isSpecial(permission) && asked(activity).contains(permission) && !isGranted(activity, permission)
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
