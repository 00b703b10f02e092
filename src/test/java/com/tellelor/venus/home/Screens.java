package com.tellelor.venus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.net.RetrofitService;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.Result;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** What the home and course tests share: finding what the user sees and opening screens. */
final class Screens {

    private Screens() {
    }

    /** A new user (one-click login with a number not used before), signed in as the login screens do. */
    static User signInNewUser() {
        String phone = String.format("1365%07d", Math.floorMod(System.nanoTime() / 1000, 10000000L));
        Result<DataUserEntity> result = RetrofitService.getAppService().authLogin(0, "umverify:" + phone, "android").blockingFirst();
        User user = result.getData().getUser().getUserExpandDto();
        UserHelper.getInstance().login(user);
        UserHelper.getInstance().loginToken(result.getData().getUserLoginToken());
        return user;
    }

    /** A user's tap: the click, then the main looper's turn. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** An activity to start others from, as the app's screens do. */
    static Activity starter() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity the given one started last, as the system would. */
    static Activity openNext(Activity from, Class<? extends Activity> expected) {
        Intent next = next(from, expected);
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The shown TextView with this text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** The text of the view with this id next to the TextView showing text (a card's price...). */
    static String beside(View root, String text, int id) {
        View card = text(root, text);
        assertNotNull(text, card);
        while (card.getParent() instanceof View && ((View) card.getParent()).findViewById(id) == null) {
            card = (View) card.getParent();
        }
        return ((TextView) ((View) card.getParent()).findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog (status, loading, tip). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    static String texts(View root) {
        StringBuilder all = new StringBuilder();
        if (root instanceof TextView) {
            all.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Taps the list item (card, row) that shows this text. */
    static void tap(View root, String text) {
        View item = text(root, text);
        assertNotNull(text, item);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        click(item);
    }

    /** Taps the list row at this position (laid out first). */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls the list to its end, as a user looking for more does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
    }
}
