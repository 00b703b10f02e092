package com.tellelor.venus.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.venus.AppTest;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.net.RetrofitService;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.IXHApi;
import com.xh.repository.net.Result;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Steps the mine-group tests share: fresh accounts, finding and clicking what the user sees. */
abstract class MineBase extends AppTest {

    private static final Random RANDOM = new Random();

    static IXHApi api() {
        return RetrofitService.getAppService();
    }

    /** Data of a call that must succeed. */
    static <T> T ok(Result<T> result) {
        if (!result.isSuccessful()) {
            throw new AssertionError(result.getCode() + " " + result.getMsg());
        }
        return result.getData();
    }

    /** A new account (one-click login with an unused number); tests may change its data freely. */
    static DataUserEntity newAccount() {
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        return ok(api().authLogin(0, "umverify:" + phone, "android").blockingFirst());
    }

    /** A new account, signed in the way the login screens store it. */
    static User freshUser() {
        DataUserEntity data = newAccount();
        User user = data.getUser().getUserExpandDto();
        UserHelper.getInstance().login(user);
        UserHelper.getInstance().loginToken(data.getUserLoginToken());
        return user;
    }

    /** Another user's id (the API takes the acting user's id). */
    static int otherUser() {
        return newAccount().getUser().getId();
    }

    /** The activity the screen started last, which must be of this type. */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The shown TextView reading exactly this text under root, or null. */
    static TextView text(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, true, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether a shown TextView under root contains this text. */
    static boolean shows(View root, String part) {
        List<TextView> found = new ArrayList<>();
        collect(root, part, false, found);
        return !found.isEmpty();
    }

    private static void collect(View root, String text, boolean exact, List<TextView> into) {
        if (root instanceof TextView && root.isShown()) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                into.add((TextView) root);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), text, exact, into);
            }
        }
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the action with this text of the dialog on top. */
    static void dialogAction(String action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView view = text(dialog.getWindow().getDecorView(), action);
        assertNotNull(action, view);
        view.performClick();
    }

    static RecyclerView list(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v instanceof RecyclerView ? (RecyclerView) v : ((com.xh.basic_ui.widget.RefreshRecycleView) v).getRecyclerView();
    }

    /** The list a shown view is in. */
    static RecyclerView listOf(View view) {
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
    /** The shown row of the list holding this text, or null. */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks a view the user can reach (shown and enabled), then lets the main looper run. */
    static void click(View view) throws Exception {
        assertNotNull(view);
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        waitUntil(() -> true);
    }

    /** Whether a dialog shown so far (status dialogs close themselves) had this text. */
    static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (visibleText(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean visibleText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (visibleText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
    /** Lets the answers of requests just sent arrive when nothing on screen tells that they did. */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
