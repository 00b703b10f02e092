package com.tellelor.venus;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.polyv.download.PolyvDownloadSQLiteHelper;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.tellelor.venus.net.RetrofitService;
import com.tellelor.venus.server.BackendServer;
import com.tellelor.venus.utils.GuideSPUtils;
import com.xh.basic.Config;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.IXHApi;
import com.xh.repository.net.Result;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the Robolectric tests: the backend stand-in runs in-process on a free port, and
 * com.xh.basic.Config reads its address from the "venus.server" setting. Also the steps all test
 * packages share: accounts, opening screens and following the ones they start, finding and clicking
 * what the user sees, dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final ExecutorService REQUEST_THREAD = Executors.newSingleThreadExecutor();
    private static final Scheduler REQUESTS = Schedulers.from(REQUEST_THREAD);
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** The screens this test opened with open(), oldest first (study tests close them). */
    protected static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        synchronized (System.class) {
            if (System.getProperty("venus.server") == null) {
                BackendServer server = BackendServer.start(0);
                System.setProperty("venus.server", server.url());
            }
        }
    }

    /**
     * Each test gets a new application, but static fields stay: start logged out, with no download
     * database of an earlier application, with no
     * subscriber or receiver of an earlier test's screens, and with ButterKnife's clicks enabled
     * (a click lets no other through until a posted task enables them again, and Robolectric drops
     * that task when a test ends), and with no screen of an earlier test counted as opened. Requests
     * run one after another on one thread, so their answers arrive in the order they were asked (a
     * screen asking twice relies on that).
     */
    @Before
    public void startFresh() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> REQUESTS);
        UserHelper.getInstance().logout();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(PolyvDownloadSQLiteHelper.class, "sInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        OPENED.clear();
    }

    /**
     * The answers to this test's requests, and its images, reach this test's screens, not the next
     * test's (a view touched between two tests has no application).
     */
    @After
    public void finishRequests() throws Exception {
        for (int i = 0; i < 3; i++) {
            answered();
        }
        Glide.tearDown();
        idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The first-run consent, as a user who already agreed. */
    protected static void agreePolicies() {
        GuideSPUtils.getInstance().setPrivacyPolicyShown();
        GuideSPUtils.getInstance().setChilrenPolicyShown();
    }

    protected static IXHApi api() {
        return RetrofitService.getAppService();
    }

    /** The URL that a call sends, the line that servers and proxies log (the call runs against the stand-in). */
    protected static String sentUrl(Function<IXHApi, Flowable<?>> call) {
        List<String> urls = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build();
        call.apply(new Retrofit.Builder().baseUrl(Config.BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(IXHApi.class)).blockingFirst();
        return urls.get(0);
    }

    /** Data of a call that must succeed. */
    protected static <T> T ok(Result<T> result) {
        if (!result.isSuccessful()) {
            throw new AssertionError(result.getCode() + " " + result.getMsg());
        }
        return result.getData();
    }

    /** Signs in with a seeded account of the backend stand-in (the login screens have their own tests). */
    protected static User signIn(String account, String password) {
        return store(ok(api().loginWithPwd(account, password, "android").blockingFirst()));
    }

    /** A mobile number nobody has used in this run (the backend stand-in lives as long as the JVM). */
    protected static String newPhone() {
        return String.format("1370000%04d", PHONES.incrementAndGet());
    }

    /** A new account (one-click login with a new number), not signed in; tests may change its data freely. */
    protected static DataUserEntity newAccount() {
        return ok(api().authLogin(0, "umverify:" + newPhone(), "android").blockingFirst());
    }

    /** A new account, signed in. */
    protected static User freshUser() {
        return store(newAccount());
    }

    /** Stores the session the way the login screens do (the college fields of the outer user go onto the stored one). */
    private static User store(DataUserEntity data) {
        User outer = data.getUser();
        User user = outer.getUserExpandDto();
        user.setCollege_id(outer.getCollege_id());
        user.setCollege_name(outer.getCollege_name());
        user.setBind_college_id(outer.getBind_college_id());
        user.setBindCollegeName(outer.getBindCollegeName());
        UserHelper.getInstance().login(user);
        UserHelper.getInstance().loginToken(data.getUserLoginToken());
        return user;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Lets every request sent so far be answered and the answers reach the screens. */
    protected static void answered() throws Exception {
        REQUEST_THREAD.submit(() -> { }).get(10, TimeUnit.SECONDS);
        idle();
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and shows the activity (as the system would for this intent; null: none), then idles. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** The launcher, as a user who agreed to the policies opens it. */
    protected static XHMain3Activty launcher() {
        agreePolicies();
        return open(XHMain3Activty.class);
    }

    /** Switches a main screen to the tab with this label, once it shows. */
    protected static void tab(Activity main, String label) throws Exception {
        waitUntil(() -> text(decor(main), label) != null);
        click((View) text(decor(main), label).getParent());
    }

    /** The next started activity (waiting for it: it may follow a server answer), which must be of this type. */
    protected static Intent next(Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the next started activity, as the system would. */
    protected static <T extends Activity> T follow(Class<T> type) throws Exception {
        return open(type, next(type));
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first view under root (root included) that matches, not counting hidden ones and what they hold, or null. */
    protected static View find(View root, Predicate<View> match) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** The shown TextView under root reading exactly this text, or null. */
    protected static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The shown TextView under root whose text contains part, or null. */
    protected static TextView textWith(View root, String part) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part));
    }

    /** Whether a shown TextView under root contains part. */
    protected static boolean shows(View root, String part) {
        return textWith(root, part) != null;
    }

    /** Waits for a shown TextView under root containing part and returns it. */
    protected static TextView waitForText(View root, String part) throws Exception {
        waitUntil(() -> shows(root, part));
        return textWith(root, part);
    }

    /** The list row (item of the nearest RecyclerView) the view is in, or null. */
    protected static View row(View view) {
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The list row under root showing a text that contains part, or null. */
    protected static View row(View root, String part) {
        return row(textWith(root, part));
    }

    /** Waits for the list row that shows part and clicks it. */
    protected static void clickRow(View root, String part) throws Exception {
        click(row(waitForText(root, part)));
    }

    /** Clicks a view the user can reach (shown and enabled), then lets the main looper run. */
    protected static void click(View view) {
        assertNotNull(view);
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        idle();
    }

    /** Clicks the view with this id once the activity has it. */
    protected static void click(Activity activity, int id) throws Exception {
        waitUntil(() -> activity.findViewById(id) != null);
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The list with this id (a RecyclerView or the one inside a RefreshRecycleView). */
    protected static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof RecyclerView ? (RecyclerView) view : ((RefreshRecycleView) view).getRecyclerView();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The dialog shown last (status and loading dialogs, tips, sheets), null when closed. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** All texts of the dialog shown last ("" when closed). */
    protected static String dialogText() {
        return dialog() == null ? "" : texts(dialog());
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append('\n').append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Whether any dialog shown so far (status dialogs close themselves) had a visible text containing part. */
    protected static boolean dialogShows(String part) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part)) != null) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the action reading this text in the dialog shown last. */
    protected static void clickInDialog(String action) {
        assertNotNull("no dialog", dialog());
        click(text(dialog(), action));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for this toast, then forgets the toasts so far. */
    protected static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(toast()));
        ShadowToast.reset();
    }
}
