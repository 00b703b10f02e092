/* Stand-in for com.easefun.polyv.foundationsdk.log.PolyvCommonLog: keeps the debug switch. */
package com.easefun.polyv.foundationsdk.log;

public class PolyvCommonLog {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
