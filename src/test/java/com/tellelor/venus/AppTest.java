package com.tellelor.venus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.net.RetrofitService;
import com.tellelor.venus.server.BackendServer;
import com.tellelor.venus.utils.GuideSPUtils;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.Result;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Base of the Robolectric tests: the backend stand-in runs in-process on a free port, and
 * com.xh.basic.Config reads its address from the "venus.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        synchronized (System.class) {
            if (System.getProperty("venus.server") == null) {
                BackendServer server = BackendServer.start(0);
                System.setProperty("venus.server", server.url());
            }
        }
    }

    /** Each test gets a new application, but singletons keep fields: start logged out. */
    @Before
    public void startLoggedOut() {
        UserHelper.getInstance().logout();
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
