/* Stand-in for the Polyv business VOD SDK client
 * (com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient): keeps the config it is given. */
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();

    private String config;
    private String aeskey;
    private String iv;

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config, String aeskey, String iv) {
        this.config = config;
        this.aeskey = aeskey;
        this.iv = iv;
    }
}
