// Stand-in for the carrier one-tap sign-in SDK (com.mobile.auth.gatewayauth), which can't be had
// here: the look of the authorization page, kept as given, one value (or pair) a setter name.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    /**
     * The SDK's class shapes the authorization page, but these values are only kept, and nothing
     * in this class reads the map back.
     */
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String setter, Object... value) {
            values.put(setter, value.length == 1 ? value[0] : value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("setAppPrivacyOne", name, url);
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("setAppPrivacyTwo", name, url);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("setAppPrivacyColor", baseColor, linkColor);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("setPrivacyState", checked);
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return put("setCheckboxHidden", hidden);
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return put("setVendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return put("setVendorPrivacySuffix", suffix);
        }

        public Builder setNavColor(int color) {
            return put("setNavColor", color);
        }

        public Builder setNavText(String text) {
            return put("setNavText", text);
        }

        public Builder setNavTextColor(int color) {
            return put("setNavTextColor", color);
        }

        public Builder setNavReturnHidden(boolean hidden) {
            return put("setNavReturnHidden", hidden);
        }

        public Builder setStatusBarColor(int color) {
            return put("setStatusBarColor", color);
        }

        public Builder setWebViewStatusBarColor(int color) {
            return put("setWebViewStatusBarColor", color);
        }

        public Builder setLogoImgPath(String path) {
            return put("setLogoImgPath", path);
        }

        public Builder setLogoWidth(int width) {
            return put("setLogoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("setLogoHeight", height);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return put("setLogoOffsetY", offsetY);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return put("setSloganOffsetY", offsetY);
        }

        public Builder setNumberSizeDp(int size) {
            return put("setNumberSizeDp", size);
        }

        public Builder setNumberColor(int color) {
            return put("setNumberColor", color);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("setNumFieldOffsetY", offsetY);
        }

        public Builder setLogBtnText(String text) {
            return put("setLogBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("setLogBtnTextColor", color);
        }

        public Builder setLogBtnTextSizeDp(int size) {
            return put("setLogBtnTextSizeDp", size);
        }

        public Builder setLogBtnWidth(int width) {
            return put("setLogBtnWidth", width);
        }

        public Builder setLogBtnHeight(int height) {
            return put("setLogBtnHeight", height);
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return put("setLogBtnBackgroundPath", path);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return put("setLogBtnOffsetY", offsetY);
        }

        public Builder setSwitchAccText(String text) {
            return put("setSwitchAccText", text);
        }

        public Builder setSwitchAccTextColor(int color) {
            return put("setSwitchAccTextColor", color);
        }

        public Builder setSwitchAccTextSizeDp(int size) {
            return put("setSwitchAccTextSizeDp", size);
        }

        public Builder setSwitchOffsetY(int offsetY) {
            return put("setSwitchOffsetY", offsetY);
        }

        public Builder setPageBackgroundPath(String path) {
            return put("setPageBackgroundPath", path);
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return put("setAuthPageActIn", enterAnim, exitAnim);
        }

        public Builder setScreenOrientation(int orientation) {
            return put("setScreenOrientation", orientation);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
