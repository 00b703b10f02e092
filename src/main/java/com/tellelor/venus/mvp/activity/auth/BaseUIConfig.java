/*
 * Shared base for authorization page setups, holding the host activity, its application context
 * and the verify helper. init is the factory and always returns the XML layout variant. Subclasses
 * provide configAuthPage, onResume does nothing by default, and release detaches the listeners and
 * registered layouts from the helper.
 */
package com.tellelor.venus.mvp.activity.auth;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;
import com.xh.basic_utils.listener.SimpleCallback;

public abstract class BaseUIConfig implements AuthPageConfig {

    public Activity mActivity;
    public Context mContext;

    public UMVerifyHelper mAuthHelper;

    public static AuthPageConfig init(Activity activity, UMVerifyHelper authHelper, SimpleCallback<String> onThirdTypeCallback) {
        return new XHXmlConfig(activity, authHelper, onThirdTypeCallback);
    }

    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        // The application context lives longer than the activity, so it can be held without tying
        // the context to this page's lifetime.
        mContext = mActivity.getApplicationContext();
        mAuthHelper = authHelper;
    }


    @Override
    public void onResume() {

    }

    /**
     * release before page quit
     */

    @Override
    public void release() {
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

}
