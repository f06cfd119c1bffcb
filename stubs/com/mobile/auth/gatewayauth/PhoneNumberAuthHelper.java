// Stand-in for the carrier one-tap sign-in SDK (com.mobile.auth.gatewayauth), which can't be had
// here. The real SDK asks the carrier's gateway, over mobile data, for a token that proves the SIM's
// number. This one works from the device alone: the environment is usable when the SIM is ready and
// reports its line number, and the token is that number in Base64 (URL-safe), which the backend
// stand-in reads back in auth/getMobile. There is no authorization page: getLoginToken answers at once.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class PhoneNumberAuthHelper {

    private final Context mContext;
    private final TokenResultListener mTokenListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AuthReporter mReporter = new AuthReporter();

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        mContext = context.getApplicationContext();
        mTokenListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    public AuthReporter getReporter() {
        return mReporter;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public boolean checkEnvAvailable() {
        return lineNumber() != null;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        mMainHandler.post(() -> {
            if (checkEnvAvailable()) {
                listener.onTokenSuccess("stand-in");
            } else {
                listener.onTokenFailed("stand-in", "600008: no SIM ready");
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        String number = lineNumber();
        mMainHandler.post(() -> {
            if (number == null) {
                mTokenListener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"no SIM ready\"}");
                return;
            }
            try {
                JSONObject result = new JSONObject();
                result.put("code", "600000");
                result.put("token", Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                mTokenListener.onTokenSuccess(result.toString());
            } catch (JSONException e) {
                mTokenListener.onTokenFailed(e.toString());
            }
        });
    }

    public void quitLoginPage() {
    }

    /**
     * The ready SIM's line number, or null (no SIM, not ready, no number, or no permission to read it).
     */
    private String lineNumber() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            String number = tm.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }
}
