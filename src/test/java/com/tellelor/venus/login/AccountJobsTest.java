/*
 * Covers the account screens reached from the settings: password change, password reset by SMS
 * code, platform binding and unbinding, and changing the bound phone. Most tests create their own
 * account with passwordAccount(), sign in, drive the screens, and then confirm the outcome through
 * the API, with ok() unwrapping each response. accounts() opens account management from the
 * settings and waits until a platform row reads "未绑定" (unbound), as a sign that the bindings have
 * loaded.
 */
package com.tellelor.venus.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tellelor.venus.R;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.mine.AccountManagementActivity;
import com.tellelor.venus.mvp.activity.mine.RemoveBindingActivity;
import com.tellelor.venus.mvp.activity.mine.RemoveBindingPhoneActivity;
import com.tellelor.venus.mvp.activity.mine.SetPasswordActivity;
import com.tellelor.venus.mvp.activity.mine.SettingActivity;
import com.tellelor.venus.mvp.activity.mine.UpdatePwdActivity;
import com.xh.basic_ui.widget.SeparatedTextview;
import com.xh.repository.entity.MWBinding;

import org.junit.Test;

import java.util.List;

public class AccountJobsTest extends AccountTest {

    /** Account management, reached from the settings. */
    private static AccountManagementActivity accounts() throws Exception {
        // Management is reached through the settings screen, not opened directly, so the route a
        // user takes is exercised too.
        click(openSettings(), R.id.tv_account_management);
        AccountManagementActivity activity = follow(AccountManagementActivity.class);
        waitUntil(() -> "未绑定".equals(row(activity, R.id.tv_qq)));
        return activity;
    }

    private static String row(Activity activity, int id) {
        // Each row shows its state as the second text of a SeparatedTextview.
        return ((SeparatedTextview) activity.findViewById(id)).getSecondText();
    }

    private static List<MWBinding> bindings() {
        // Blocks on the server's current bindings for the signed-in user.
        return ok(api().queryUserBinding(UserHelper.getInstance().getUserId()).blockingFirst());
    }

    /** The settings (opened from the Mine tab) lead to account management and the password change. */
    @Test
    public void settings() throws Exception {
        signIn("13800000001", "123456");
        SettingActivity settings = openSettings();
        // The settings screen receives the user id as the "uid" extra, which is 1 for this
        // account.
        assertEquals(1, settings.getIntent().getIntExtra("uid", 0));
        click(settings, R.id.tv_my_password);
        next(UpdatePwdActivity.class);
        click(settings, R.id.tv_account_management);
        next(AccountManagementActivity.class);
    }

    /** Change the password knowing the old one; a wrong old one or a mistyped repeat is refused. */
    @Test
    public void changePassword() throws Exception {
        String phone = passwordAccount("111111");
        signIn(phone, "111111");
        String key = UserHelper.getInstance().getUserKey();
        click(openSettings(), R.id.tv_my_password);
        UpdatePwdActivity activity = follow(UpdatePwdActivity.class);
        type(activity, R.id.et_old_pwd, "111111");
        type(activity, R.id.et_password, "222222");
        // The mismatched repeat is refused before any request, so its toast can be read
        // immediately without waiting.
        type(activity, R.id.et_password2, "222223");
        click(activity, R.id.sbtn_complete);
        assertEquals("两次新密码不一致!", toast());

        // The repeat now matches, so the wrong old password is sent and refused by the server, and
        // the screen stays open.
        type(activity, R.id.et_old_pwd, "999999");
        type(activity, R.id.et_password2, "222222");
        click(activity, R.id.sbtn_complete);
        waitToast("原密码错误");
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_old_pwd, "111111");
        click(activity, R.id.sbtn_complete);
        waitToast("重置密码成功!");
        assertTrue(activity.isFinishing());
        // Success replaces the stored user key and the new password works for a fresh login.
        assertNotEquals(key, UserHelper.getInstance().getUserKey());
        ok(api().loginWithPwd(phone, "222222", "android").blockingFirst());
        // the passwords go in the request body, not in the URL that servers and proxies log
        assertFalse(sentUrl(api -> api.resetPwd(UserHelper.getInstance().getUserId(), "999999", "444444")).contains("444444"));
    }

    /** Set the password with an SMS code sent to the user's phone when the screen opens. */
    @Test
    public void setPasswordBySmsCode() throws Exception {
        String phone = passwordAccount("111111");
        signIn(phone, "111111");
        SetPasswordActivity activity = open(SetPasswordActivity.class);
        // The screen sends the code as it opens; wrong() gives a code different from it so the
        // server refuses the first attempt.
        String code = smsCode(phone);
        type(activity, R.id.et_code, wrong(code));
        type(activity, R.id.et_password, "333333");
        click(activity, R.id.sbtn_complete);
        waitToast("验证码错误");
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_code, code);
        click(activity, R.id.sbtn_complete);
        waitToast("重置密码成功");
        assertTrue(activity.isFinishing());
        ok(api().loginWithPwd(phone, "333333", "android").blockingFirst());
    }

    /** Account management shows the bindings; tapping an unbound row binds that platform. */
    @Test
    public void bindQQ() throws Exception {
        String phone = passwordAccount("111111");
        signIn(phone, "111111");
        // The uids include the phone so each run binds distinct ids; they are cleared in finally
        // so no other test sees them.
        System.setProperty("umeng.qq.uid", "qq-" + phone);
        System.setProperty("umeng.sina.uid", "sina-" + phone);
        try {
            AccountManagementActivity activity = accounts();
            assertEquals(phone, row(activity, R.id.tv_phone));
            click(activity, R.id.tv_qq);
            waitUntil(() -> "已绑定".equals(row(activity, R.id.tv_qq)));
            assertEquals("未绑定", row(activity, R.id.tv_wechat));
            // The server records the new binding with its platform type.
            assertEquals("QQ", bindings().get(0).getProfiletype());
            click(activity, R.id.tv_sina);
            waitUntil(() -> "已绑定".equals(row(activity, R.id.tv_sina)));
        } finally {
            System.clearProperty("umeng.qq.uid");
            System.clearProperty("umeng.sina.uid");
        }
    }

    /** Unbind a platform with the account password (a wrong one is refused). */
    @Test
    public void unbindWeixin() throws Exception {
        String phone = passwordAccount("111111");
        int uid = signIn(phone, "111111").getId();
        // The binding is created through the API first, so the screen opens with that platform
        // already bound.
        ok(api().addBinding(uid, "微信用户", "wx-" + phone, "wx-" + phone, "WEIXIN", "").blockingFirst());
        AccountManagementActivity accounts = accounts();
        waitUntil(() -> "已绑定".equals(row(accounts, R.id.tv_wechat)));
        click(accounts, R.id.tv_wechat);
        clickInDialog("继续");
        Intent intent = next(RemoveBindingActivity.class);
        // The captured intent is opened as a real screen; the management screen only refreshes
        // once that result is handed back to it.
        RemoveBindingActivity activity = open(RemoveBindingActivity.class, intent);
        type(activity, R.id.et_pwd, "999999");
        click(activity, R.id.btn_unbinding);
        waitToast("密码错误");

        type(activity, R.id.et_pwd, "111111");
        click(activity, R.id.btn_unbinding);
        waitToast("解绑成功");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(bindings().isEmpty());
        // The management screen is given the OK result and then reloads, showing the platform as
        // unbound.
        shadowOf(accounts).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(() -> "未绑定".equals(row(accounts, R.id.tv_wechat)));
        assertFalse(sentUrl(api -> api.unBundling(uid, 0, "111111")).contains("111111"));
    }

    /** Change the bound phone: an SMS code to the old number unbinds it, one to the new number binds that. */
    @Test
    public void changeBoundPhone() throws Exception {
        String phone = passwordAccount("111111");
        signIn(phone, "111111");
        AccountManagementActivity accounts = accounts();
        click(accounts, R.id.tv_phone);
        clickInDialog("继续");
        Intent intent = next(RemoveBindingPhoneActivity.class);
        RemoveBindingPhoneActivity activity = open(RemoveBindingPhoneActivity.class, intent);
        // First stage: a code sent to the old number unbinds it, and the same screen then shows
        // the binding stage with its binding button.
        click(activity, R.id.tv_get_code);
        type(activity, R.id.et_code, smsCode(phone));
        click(activity, R.id.btn_unbinding);
        waitUntil(() -> activity.findViewById(R.id.btn_binding) != null);

        String newPhone = newPhone();
        type(activity, R.id.et_phone, newPhone);
        click(activity, R.id.tv_get_code);
        type(activity, R.id.et_code, smsCode(newPhone));
        click(activity, R.id.btn_binding);
        waitToast("绑定成功");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both the locally stored user and the server now have the new number; handing back the
        // result updates the management row.
        assertEquals(newPhone, UserHelper.getInstance().getUser().getMobile());
        assertEquals(newPhone, ok(api().queryUserInfo(UserHelper.getInstance().getUserId()).blockingFirst()).getMobile());
        shadowOf(accounts).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(() -> newPhone.equals(row(accounts, R.id.tv_phone)));
    }
}
