package com.tellelor.venus;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app without a device: the backend stand-in in-process, then the launcher activity
 * under Robolectric (see AppWindow); prints the texts on screen and writes target/screenshots/main.png.
 */
public final class StartApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(AppWindow.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "started" : "FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
