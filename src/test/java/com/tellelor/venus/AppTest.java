package com.tellelor.venus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellelor.venus.server.BackendServer;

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
