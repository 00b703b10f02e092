/* Stand-in for com.umeng.umverify.view.UMAuthUIConfig: the look of the one-click auth page. The
 * stand-in page draws the number (colour, size, top offset), the privacy line and its initial
 * state, and the page and login-button backgrounds (drawables by name); the other settings are
 * accepted and not drawn. */
package com.umeng.umverify.view;

public class UMAuthUIConfig {
    private final Builder b;

    private UMAuthUIConfig(Builder builder) {
        b = builder;
    }

    public int getNumberColor() {
        return b.numberColor;
    }

    public int getNumberSizeDp() {
        return b.numberSizeDp;
    }

    public int getNumFieldOffsetY() {
        return b.numFieldOffsetY;
    }

    public boolean isPrivacyState() {
        return b.privacyState;
    }

    public String getPrivacyText() {
        // The vendor terms appear here as fixed text between the prefix and suffix; the Umeng page
        // names the terms of the carrier that issued the number.
        return "已阅读并同意" + b.vendorPrefix + "认证服务条款" + b.vendorSuffix + b.privacyOne + b.privacyTwo + b.privacyEnd;
    }

    public String getPageBackgroundPath() {
        return b.pageBackgroundPath;
    }

    public String getLogBtnBackgroundPath() {
        return b.logBtnBackgroundPath;
    }

    public static class Builder {
        private int numberColor = 0xff000000;
        private int numberSizeDp = 24;
        private int numFieldOffsetY = 200;
        private boolean privacyState;
        private String privacyOne = "";
        private String privacyTwo = "";
        private String privacyEnd = "";
        private String vendorPrefix = "《";
        private String vendorSuffix = "》";
        private String pageBackgroundPath;
        private String logBtnBackgroundPath;

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberSizeDp(int sizeDp) {
            numberSizeDp = sizeDp;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOne = name;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwo = name;
            return this;
        }

        public Builder setPrivacyEnd(String end) {
            privacyEnd = end;
            return this;
        }

        public Builder setProtocolGravity(int gravity) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            vendorPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            vendorSuffix = suffix;
            return this;
        }

        public Builder setPageBackgroundPath(String drawableName) {
            pageBackgroundPath = drawableName;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String drawableName) {
            logBtnBackgroundPath = drawableName;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(this);
        }
    }
}
