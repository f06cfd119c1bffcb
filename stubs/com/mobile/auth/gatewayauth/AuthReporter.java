// Stand-in for the carrier one-tap sign-in SDK (com.mobile.auth.gatewayauth), which can't be had
// here: the SDK's log switch; the stand-in writes no log.
package com.mobile.auth.gatewayauth;

public class AuthReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
