// Stand-in for DeviceID of Android_CN_OAID, which no registry serves here. No OAID provider (the
// phone makers' advertising-id services) runs on this device, so it answers the device's
// ANDROID_ID when the device has one, and onOAIDGetError otherwise.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            getter.onOAIDGetError(new RuntimeException("No OAID provider on this device"));
        } else {
            getter.onOAIDGetComplete(id);
        }
    }
}
