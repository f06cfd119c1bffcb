// Stand-in for the carrier one-tap sign-in SDK (com.mobile.auth.gatewayauth), which can't be had here.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
