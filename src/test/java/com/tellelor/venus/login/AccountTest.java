package com.tellelor.venus.login;

import android.app.Activity;

import com.tellelor.venus.AppTest;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.mine.SettingActivity;
import com.tellelor.venus.server.Accounts;

import org.robolectric.shadows.ShadowToast;

/** What the login and account tests share: SMS codes, accounts with a password, the settings screen. */
abstract class AccountTest extends AppTest {

    /** Registers a new account by SMS code and gives it a password, through the API; returns its mobile. */
    static String passwordAccount(String password) {
        String phone = newPhone();
        ok(api().login(0, phone, sendCode(phone, "registerorlogin"), "mobileFrom", "android").blockingFirst());
        ok(api().resetPwd("mobile", phone, sendCode(phone, "retrieve"), password, password).blockingFirst());
        return phone;
    }

    private static String sendCode(String phone, String type) {
        String sign = ok(api().querySign("Android", phone).blockingFirst());
        ok(api().queryPhoneCode(type, phone, "Android", sign).blockingFirst());
        return Accounts.lastSmsCode(phone);
    }

    /** Waits for the SMS the screen asked for (the screen's own toast tells it was sent) and reads it. */
    static String smsCode(String phone) throws Exception {
        waitUntil(() -> String.valueOf(toast()).startsWith("验证码已发送"));
        ShadowToast.reset();
        return Accounts.lastSmsCode(phone);
    }

    /** Another code of the same length. */
    static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    /** The settings, opened the user's way: launcher, Mine tab, settings icon. */
    static SettingActivity openSettings() throws Exception {
        Activity main = launcher();
        tab(main, "我的");
        // the launcher's other tabs have views with the same id
        waitUntil(() -> find(decor(main), v -> v.getId() == R.id.iv_setting && v.isShown()) != null);
        click(find(decor(main), v -> v.getId() == R.id.iv_setting && v.isShown()));
        return follow(SettingActivity.class);
    }
}
