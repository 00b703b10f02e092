/*
 * Sets up the verify helper's login authorization page with a custom full-screen layout holding
 * back, switch-account and alternative login buttons. It also styles the helper's built-in number
 * field, login button and privacy line. configAuthPage first installs a UI click listener that
 * records the privacy checkbox state in isChecked. It then clears earlier registrations, registers
 * the custom layout and applies the page style. The alternative buttons report the chosen route to
 * onThirdTypeCallback as a string; WeChat and QQ report NO_CHECK until the checkbox is ticked.
 */
package com.tellelor.venus.mvp.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.xh.basic.Config;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.Utils;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.login.LoginActivtiy;

import org.json.JSONException;
import org.json.JSONObject;

public class XHXmlConfig extends BaseUIConfig {

    /**
     * Mirrors the privacy checkbox as last reported by the helper. It starts false, matching
     * setPrivacyState(false) below, and is left unchanged when an event's JSON cannot be read.
     */
    private boolean isChecked;

    /**
     * May be null, for example when the two-argument constructor is used; every button checks it
     * before calling.
     */
    private SimpleCallback<String> onThirdTypeCallback;

    public XHXmlConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    public XHXmlConfig(Activity activity, UMVerifyHelper mAuthHelper, SimpleCallback<String> onThirdTypeCallback) {
        super(activity, mAuthHelper);
        this.onThirdTypeCallback = onThirdTypeCallback;
    }


    /**
     * Buttons read this field on each click, so a callback set after the page is shown still takes
     * effect.
     */
    public void setOnThirdTypeCallback(SimpleCallback<String> onThirdTypeCallback) {
        this.onThirdTypeCallback = onThirdTypeCallback;
    }

    @Override
    public void configAuthPage() {

        // Only the checkbox-change code is handled; every other UI event code falls through and is
        // ignored.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                switch (code) {
                    // 隐私协议勾选框状态变化
                    case "700003":
                        try {
                            JSONObject jsonpar = new JSONObject(jsonObj);
                            // Example: a payload with isChecked true makes the next WeChat tap
                            // report WEIXIN instead of NO_CHECK. A malformed payload or a missing
                            // key throws JSONException, which is swallowed, and the previous state
                            // is kept.
                            isChecked = jsonpar.getBoolean("isChecked");
                        } catch (JSONException e) {
                        }
                        break;
                    default:
                }
            }
        });


        // Clearing both kinds of registration first means each configAuthPage call starts from no
        // custom layouts before adding its own.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // Default orientation is portrait that follows the sensor between upright and upside down.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // Android 8.0 上跟随下层 Activity 的方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // The delegate's onViewCreated runs once the helper has built this layout, and
        // findViewById there is the delegate's own lookup.
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.view_xh_login_custom_full_port, new UMAbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {

                        // The page is drawn under a transparent status bar (see setStatusBarUIFlag
                        // below), so this spacer is set to full width and 20 dp high. The cast
                        // requires its parent to be a LinearLayout.
                        View statusView = findViewById(R.id.v_status);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusView.getLayoutParams();
                        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        params.height = (int) DisplayInfoUtils.getInstance().dp2px(20);
                        statusView.setLayoutParams(params);

                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the authorization page and finishes the host activity
                                // together.
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();
                            }
                        });

                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the regular login screen without closing this page or the
                                // host activity.
                                LoginActivtiy.start(mActivity);
                            }
                        });

                        findViewById(R.id.iv_messege).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onThirdTypeCallback != null) {
                                    // MSG and PWD are sent whatever the checkbox state.
                                    onThirdTypeCallback.onResult("MSG");
                                }
                            }
                        });

                        findViewById(R.id.iv_pwd).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onThirdTypeCallback != null) {
                                    onThirdTypeCallback.onResult("PWD");
                                }
                            }
                        });

                        findViewById(R.id.iv_wc).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onThirdTypeCallback != null) {
                                    // WeChat and QQ depend on the agreement being ticked;
                                    // otherwise NO_CHECK is sent and no route is reported.
                                    if (isChecked)
                                        onThirdTypeCallback.onResult("WEIXIN");
                                    else
                                        onThirdTypeCallback.onResult("NO_CHECK");
                                }
                            }
                        });

                        findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onThirdTypeCallback != null) {
                                    if (isChecked)
                                        onThirdTypeCallback.onResult("QQ");
                                    else
                                        onThirdTypeCallback.onResult("NO_CHECK");
                                }
                            }
                        });
                    }
                }).build());

        // Hides the helper's own nav bar and switch-account link, whose roles the custom back and
        // switch buttons take, along with the logo and slogan. Places the number field, login
        // button and privacy line at vertical offsets 200, 270 and 410. Links the user agreement
        // and privacy policy, with the vendor's terms wrapped in 《》, and leaves the checkbox
        // unticked. Applies the orientation chosen above; background, button image and animations
        // are given by resource name.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setNumberSizeDp(27)

                .setNumberColor(Color.parseColor("#1e253c"))
                .setNumFieldOffsetY(200)

                .setLogBtnOffsetY(270)

                .setPrivacyOffsetY(410)
                .setAppPrivacyOne("《用户协议》", Config.WEB_APP_USER_AGREEMENT)
                .setAppPrivacyTwo("《隐私政策》", Config.WEB_APP_PRIVACY_POLICY)
                .setPrivacyEnd(",未注册的手机号登录成功后将自动注册")
                .setProtocolGravity(Gravity.START)
                .setAppPrivacyColor(Color.GRAY, ResUtils.getColor(Utils.getAppContext(), R.color.colorAppTheme))
                .setPrivacyState(false)
                .setLightColor(true)
                .setAuthPageActIn("in_activity2", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("bg_xh")
                .setLogBtnBackgroundPath("login_btn_bg")
                .setScreenOrientation(screenOrientation)
                .create());
    }
}
