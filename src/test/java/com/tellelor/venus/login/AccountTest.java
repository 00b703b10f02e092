package com.tellelor.venus.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellelor.venus.AppTest;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.tellelor.venus.mvp.activity.mine.SettingActivity;
import com.tellelor.venus.net.RetrofitService;
import com.tellelor.venus.server.Accounts;
import com.xh.repository.net.IXHApi;
import com.xh.repository.net.Result;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** Shared steps of the login and account tests: screens, views, SMS codes and fresh accounts. */
abstract class AccountTest extends AppTest {
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A mobile number nobody has used in this run (the backend stand-in lives as long as the JVM). */
    static String newPhone() {
        return String.format("1371110%04d", PHONES.incrementAndGet());
    }

    /** Registers a new account by SMS code and gives it a password, through the API; returns its mobile. */
    static String newAccount(String password) {
        IXHApi api = RetrofitService.getAppService();
        String phone = newPhone();
        ok(api.login(0, phone, sendCode(phone, "registerorlogin"), "mobileFrom", "android").blockingFirst());
        ok(api.resetPwd("mobile", phone, sendCode(phone, "retrieve"), password, password).blockingFirst());
        return phone;
    }

    private static String sendCode(String phone, String type) {
        IXHApi api = RetrofitService.getAppService();
        String sign = ok(api.querySign("Android", phone).blockingFirst());
        ok(api.queryPhoneCode(type, phone, "Android", sign).blockingFirst());
        return Accounts.lastSmsCode(phone);
    }

    static <T> T ok(Result<T> result) {
        assertTrue(result.getMsg(), result.isSuccessful());
        return result.getData();
    }

    /** Waits for the SMS the screen asked for (the screen's own toast tells it was sent) and reads it. */
    static String smsCode(String phone) throws Exception {
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        ShadowToast.reset();
        return Accounts.lastSmsCode(phone);
    }

    /** The settings, opened the user's way: launcher, Mine tab, settings icon. */
    static SettingActivity openSettings() throws Exception {
        agreePolicies();
        View decor = Robolectric.buildActivity(XHMain3Activty.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> find(decor, v -> hasText(v, "我的") && v.isShown()) != null);
        ((View) find(decor, v -> hasText(v, "我的") && v.isShown()).getParent()).performClick();
        waitUntil(() -> find(decor, v -> v.getId() == R.id.iv_setting && v.isShown()) != null);
        find(decor, v -> v.getId() == R.id.iv_setting && v.isShown()).performClick();
        return next(SettingActivity.class);
    }

    /** Another code of the same length. */
    static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    /** Starts the activity of the next started intent, checking its class. */
    static <A extends Activity> A next(Class<A> type) throws Exception {
        return open(type, nextIntent(type));
    }

    /** Waits for the next started activity (it may follow a server answer). */
    static Intent nextIntent(Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) throws Exception {
        waitUntil(() -> activity.findViewById(id) != null);
        assertTrue("disabled", activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the button with this text in the latest dialog. */
    static void clickInDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        idle();
    }

    static View withText(View root, String text) {
        return find(root, v -> hasText(v, text));
    }

    private static boolean hasText(View view, String text) {
        return view instanceof TextView && text.equals(((TextView) view).getText().toString());
    }

    /** The first view of the tree that matches. */
    static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for this toast, then forgets the toasts so far. */
    static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
