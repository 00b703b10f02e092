/* Stand-in for Umeng U-Verify one-click login (com.umeng.umverify.UMVerifyHelper). There is no
 * carrier to ask: this device's phone number is the stand-in's own setting, the system property
 * "umverify.phone" (default "13800000000"; empty means no SIM card). getLoginToken shows the auth
 * page over the given Activity (a full-screen dialog: the registered custom layout, the masked
 * number, a privacy box and the login button) and reports "600001" through onTokenSuccess. The
 * login button, with the privacy box checked, reports "600000" with the token "umverify:<phone>",
 * which the backend stand-in maps back to that phone. Back on the page reports onTokenFailed
 * "700000"; no number reports onTokenFailed "600007". Results are JSON for UMTokenRet.fromJson. */
package com.umeng.umverify;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthRegisterXmlConfig xmlConfig;
    private UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder().create();
    private String authSDKInfo;
    private Dialog page;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /**
     * No view configs can be added to the stand-in, so there is none to remove.
     */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * Opens the auth page; the stand-in answers without a network, so the timeout is not needed.
     */
    public void getLoginToken(final Context context, int timeout) {
        handler.post(() -> showPage(context));
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    private void showPage(final Context context) {
        quitLoginPage();
        final String phone = System.getProperty("umverify.phone", "13800000000");
        if (phone.isEmpty()) {
            report(false, "600007", "未检测到sim卡", null);
            return;
        }
        FrameLayout root = new FrameLayout(context);
        int pageBg = drawable(context, uiConfig.getPageBackgroundPath());
        if (pageBg != 0) {
            root.setBackgroundResource(pageBg);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }
        if (xmlConfig != null) {
            xmlConfig.inflate(root);
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        boxParams.topMargin = (int) (uiConfig.getNumFieldOffsetY() * context.getResources().getDisplayMetrics().density);
        root.addView(box, boxParams);

        TextView number = new TextView(context);
        number.setText(phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        number.setTextColor(uiConfig.getNumberColor());
        number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfig.getNumberSizeDp());
        box.addView(number);

        Button login = new Button(context);
        login.setText("本机号码一键登录");
        int loginBg = drawable(context, uiConfig.getLogBtnBackgroundPath());
        if (loginBg != 0) {
            login.setBackgroundResource(loginBg);
        }
        box.addView(login);

        final CheckBox privacy = new CheckBox(context);
        privacy.setText(uiConfig.getPrivacyText());
        privacy.setChecked(uiConfig.isPrivacyState());
        privacy.setOnCheckedChangeListener((button, checked) -> uiClick("700003", context, checked));
        box.addView(privacy);

        login.setOnClickListener(v -> {
            uiClick("700002", context, privacy.isChecked());
            if (privacy.isChecked()) {
                report(true, "600000", "获取token成功", "umverify:" + phone);
            } else {
                Toast.makeText(context, "请先阅读并勾选协议", Toast.LENGTH_SHORT).show();
            }
        });

        page = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        page.setContentView(root);
        page.setOnCancelListener(dialog -> {
            page = null;
            report(false, "700000", "用户取消登录", null);
        });
        page.show();
        report(true, "600001", "唤起授权页成功", null);
    }

    private void uiClick(String code, Context context, boolean checked) {
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, "{\"isChecked\":" + checked + "}");
        }
    }

    private void report(boolean success, String code, String msg, String token) {
        if (listener == null) {
            return;
        }
        Map<String, String> ret = new LinkedHashMap<>();
        ret.put("code", code);
        ret.put("msg", msg);
        ret.put("token", token);
        String json = new Gson().toJson(ret);
        if (success) {
            listener.onTokenSuccess(json);
        } else {
            listener.onTokenFailed(json);
        }
    }

    private static int drawable(Context context, String name) {
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
