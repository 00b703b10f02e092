package com.tellelor.venus.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.login.LoginActivtiy;
import com.tellelor.venus.mvp.activity.login.LoginAuthActivtiy;
import com.tellelor.venus.mvp.activity.login.LoginBindingActivity;
import com.tellelor.venus.mvp.activity.login.LoginPwdActivity;
import com.tellelor.venus.mvp.activity.login.ResetPwdActivity;
import com.tellelor.venus.mvp.activity.mine.SettingActivity;
import com.tellelor.venus.mvp.activity.mine.UpdatePwdActivity;
import com.xh.repository.entity.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

public class LoginJobsTest extends AccountTest {

    private static LoginActivtiy codeLogin() throws Exception {
        LoginActivtiy.start(RuntimeEnvironment.getApplication());
        return follow(LoginActivtiy.class);
    }

    private static LoginPwdActivity pwdLogin() throws Exception {
        click(codeLogin(), R.id.tv_to_pwd);
        return follow(LoginPwdActivity.class);
    }

    private static void loginWithPwd(LoginPwdActivity activity, String account, String password) throws Exception {
        type(activity, R.id.et_name, account);
        type(activity, R.id.et_psw, password);
        click(activity, R.id.btn_login);
    }

    private static String mobile() {
        return UserHelper.getInstance().isLogin() ? UserHelper.getInstance().getUser().getMobile() : null;
    }

    /** The one-click page logs in (or registers) the device's number once the terms are ticked. */
    @Test
    public void oneClickLogin() throws Exception {
        String phone = newPhone();
        System.setProperty("umverify.phone", phone);
        try {
            LoginAuthActivtiy.start(RuntimeEnvironment.getApplication());
            LoginAuthActivtiy activity = follow(LoginAuthActivtiy.class);
            waitUntil(() -> text(dialog(), "本机号码一键登录") != null);
            // WeChat needs the terms ticked first
            click(dialog().findViewById(R.id.iv_wc));
            waitToast("请先同意《用户协议》和《隐私政策》");
            click(find(dialog(), v -> v instanceof CheckBox));
            click(text(dialog(), "本机号码一键登录"));
            waitUntil(() -> phone.equals(mobile()));
            waitToast("登录成功");
            assertTrue(activity.isFinishing());
        } finally {
            System.clearProperty("umverify.phone");
        }
    }

    /** A new number gets an SMS code and is registered and logged in with it. */
    @Test
    public void codeLoginRegistersANewNumber() throws Exception {
        LoginActivtiy activity = codeLogin();
        String phone = newPhone();
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_get_code);
        type(activity, R.id.et_code, smsCode(phone));
        click(activity, R.id.ckb_agree);
        click(activity, R.id.btn_login);
        waitUntil(() -> phone.equals(mobile()));
        assertTrue(activity.isFinishing());
    }

    /** SMS login rules: the terms must be accepted, a wrong code fails, and a used code is no longer valid. */
    @Test
    public void codeLoginNeedsTermsAndAFreshCode() throws Exception {
        LoginActivtiy activity = codeLogin();
        String phone = passwordAccount("123456");
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_get_code);
        String code = smsCode(phone);
        type(activity, R.id.et_code, code);
        click(activity, R.id.btn_login);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());

        click(activity, R.id.ckb_agree);
        type(activity, R.id.et_code, wrong(code));
        click(activity, R.id.btn_login);
        waitToast("验证码错误");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertFalse(UserHelper.getInstance().isLogin());

        type(activity, R.id.et_code, code);
        click(activity, R.id.btn_login);
        waitUntil(() -> phone.equals(mobile()));
        UserHelper.getInstance().logout();

        LoginActivtiy again = codeLogin();
        type(again, R.id.et_phone, phone);
        type(again, R.id.et_code, code);
        click(again, R.id.ckb_agree);
        click(again, R.id.btn_login);
        waitToast("验证码错误");
        assertFalse(UserHelper.getInstance().isLogin());
    }

    /** Account and password log in. */
    @Test
    public void passwordLogin() throws Exception {
        LoginPwdActivity activity = pwdLogin();
        loginWithPwd(activity, "13800000001", "123456");
        waitUntil(() -> UserHelper.getInstance().getUserId() == 1);
        waitToast("登录成功");
        assertNotNull(UserHelper.getInstance().getUserKey());
        assertTrue(activity.isFinishing());
        // the password goes in the request body, not in the URL that servers and proxies log
        assertFalse(sentUrl(api -> api.loginWithPwd("13800000001", "123456", "android")).contains("123456"));
    }

    /** Password login rules: empty input, a wrong password and a frozen account do not log in. */
    @Test
    public void passwordLoginRefusesWrongPasswordAndFrozenAccount() throws Exception {
        LoginPwdActivity activity = pwdLogin();
        click(activity, R.id.btn_login);
        assertEquals("请输入用户名！", toast());

        loginWithPwd(activity, "13800000001", "1234567");
        waitToast("账号或密码错误");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());

        loginWithPwd(activity, "13800000004", "123456");
        waitToast("用户账号被冻结，请联系客服！");
        assertFalse(UserHelper.getInstance().isLogin());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
    }

    /** A WeChat identity bound to an account logs into that account. */
    @Test
    public void weixinLogin() throws Exception {
        System.setProperty("umeng.weixin.unionid", "wx-union-2002");
        try {
            LoginPwdActivity activity = pwdLogin();
            click(activity, R.id.ll_weixin);
            waitUntil(() -> UserHelper.getInstance().getUserId() == 2);
            assertTrue(activity.isFinishing());
        } finally {
            System.clearProperty("umeng.weixin.unionid");
        }
    }

    /** A first-time QQ login is bound to a phone number by SMS code, then logs in with it. */
    @Test
    public void firstQQLoginIsBoundToAPhone() throws Exception {
        String phone = newPhone();
        System.setProperty("umeng.qq.uid", "qq-" + phone);
        try {
            LoginActivtiy login = codeLogin();
            click(login, R.id.ckb_agree);
            click(login, R.id.ll_qq);
            Intent intent = next(LoginBindingActivity.class);
            assertEquals("QQ绑定", intent.getStringExtra("title"));
            LoginBindingActivity binding = open(LoginBindingActivity.class, intent);
            type(binding, R.id.et_phone, phone);
            click(binding, R.id.tv_get_code);
            type(binding, R.id.et_code, smsCode(phone));
            click(binding, R.id.sbtn_complete);
            waitUntil(() -> phone.equals(mobile()));
            assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
            assertTrue(binding.isFinishing());
            shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
            assertTrue(login.isFinishing());

            // the next QQ login goes straight in
            UserHelper.getInstance().logout();
            LoginActivtiy again = codeLogin();
            click(again, R.id.ckb_agree);
            click(again, R.id.ll_qq);
            waitUntil(() -> phone.equals(mobile()));
        } finally {
            System.clearProperty("umeng.qq.uid");
        }
    }

    /** Forgot password, from the password login: an SMS code sets a new password. */
    @Test
    public void forgotPassword() throws Exception {
        String phone = passwordAccount("111111");
        LoginPwdActivity login = pwdLogin();
        click(login, R.id.tv_reset_password);
        ResetPwdActivity activity = follow(ResetPwdActivity.class);
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_get_code);
        type(activity, R.id.et_code, smsCode(phone));
        type(activity, R.id.et_password, "222222");
        click(activity, R.id.btn_complete);
        waitToast("重置密码成功");
        assertTrue(activity.isFinishing());

        loginWithPwd(login, phone, "222222");
        waitUntil(() -> phone.equals(mobile()));
        assertFalse(sentUrl(api -> api.resetPwd("mobile", phone, "000000", "333333", "333333")).contains("333333"));
    }

    /** A 401 answer logs the user out and opens the login screen with the signed-in-elsewhere note. */
    @Test
    public void notLoggedInAnswerOpensTheLoginScreen() throws Exception {
        // an account the server does not know (any more)
        UserHelper.getInstance().login(new Gson().fromJson("{\"id\":999999}", User.class));
        UpdatePwdActivity activity = open(UpdatePwdActivity.class);
        type(activity, R.id.et_old_pwd, "123456");
        type(activity, R.id.et_password, "654321");
        type(activity, R.id.et_password2, "654321");
        click(activity, R.id.sbtn_complete);
        waitUntil(activity::isFinishing);
        assertFalse(UserHelper.getInstance().isLogin());
        Intent intent = next(LoginActivtiy.class);
        assertTrue(intent.getBooleanExtra("tag", false));
        open(LoginActivtiy.class, intent);
        assertNotNull(text(dialog(), "本账户已在其他地方登陆，请重登!"));
    }

    /** Log out from the settings. */
    @Test
    public void logout() throws Exception {
        signIn("13800000001", "123456");
        SettingActivity activity = openSettings();
        // the launcher's own answers first: a user-info answer landing after the logout stores the user again
        answered();
        click(activity, R.id.btn_exit);
        clickInDialog("退出");
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }

    /** The login is kept on disk: a new UserHelper (next start of the app) reads it, and the logout. */
    @Test
    public void loginSurvivesARestart() throws Exception {
        signIn("13800000001", "123456");
        UserHelper restarted = newUserHelper();
        assertTrue(restarted.isLogin());
        assertEquals(1, restarted.getUserId());
        assertEquals(UserHelper.getInstance().getUserKey(), restarted.getUserKey());

        restarted.logout();
        assertFalse(newUserHelper().isLogin());
    }

    private static UserHelper newUserHelper() throws Exception {
        Constructor<UserHelper> constructor = UserHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
