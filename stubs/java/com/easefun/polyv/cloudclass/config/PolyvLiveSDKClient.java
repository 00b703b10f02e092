/* Stand-in for the Polyv cloud-class live SDK client
 * (com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient): keeps the application and settings. */
package com.easefun.polyv.cloudclass.config;

import android.app.Application;

public class PolyvLiveSDKClient {
    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();

    private Application application;
    private boolean httpDns;

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    public void initContext(Application application) {
        this.application = application;
    }

    public void enableHttpDns(boolean enable) {
        httpDns = enable;
    }
}
