package com.tellelor.venus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.net.RetrofitService;
import com.tellelor.venus.server.BackendServer;
import com.tellelor.venus.utils.GuideSPUtils;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.Result;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the Robolectric tests: the backend stand-in runs in-process on a free port, and
 * com.xh.basic.Config reads its address from the "venus.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final ExecutorService REQUEST_THREAD = Executors.newSingleThreadExecutor();
    private static final Scheduler REQUESTS = Schedulers.from(REQUEST_THREAD);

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
     * Each test gets a new application, but static fields stay: start logged out, with no
     * subscriber or receiver of an earlier test's screens, and with ButterKnife's clicks enabled
     * (a click lets no other through until a posted task enables them again, and Robolectric drops
     * that task when a test ends). Requests run one after another on one thread, so their answers
     * arrive in the order they were asked (a screen asking twice relies on that).
     */
    @Before
    public void startFresh() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> REQUESTS);
        UserHelper.getInstance().logout();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * The answers to this test's requests, and its images, reach this test's screens, not the next
     * test's (a view touched between two tests has no application).
     */
    @After
    public void finishRequests() throws Exception {
        for (int i = 0; i < 3; i++) {
            REQUEST_THREAD.submit(() -> { }).get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Signs in with a seeded account of the backend stand-in and stores the session the way the
     * login screens do (the login screens have their own tests).
     */
    protected static User signIn(String account, String password) {
        Result<DataUserEntity> result = RetrofitService.getAppService().loginWithPwd(account, password, "android").blockingFirst();
        if (!result.isSuccessful()) {
            throw new AssertionError(result.getMsg());
        }
        User outer = result.getData().getUser();
        User user = outer.getUserExpandDto();
        user.setCollege_id(outer.getCollege_id());
        user.setCollege_name(outer.getCollege_name());
        user.setBind_college_id(outer.getBind_college_id());
        user.setBindCollegeName(outer.getBindCollegeName());
        UserHelper.getInstance().login(user);
        UserHelper.getInstance().loginToken(result.getData().getUserLoginToken());
        return user;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
