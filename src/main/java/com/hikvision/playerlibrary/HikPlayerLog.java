/*
 * A process-wide log switch: setDebug flips one shared static flag, and infoLog and errorLog reach
 * Logcat only while that flag is on and the message is not null.
 */
package com.hikvision.playerlibrary;

import android.util.Log;

/**
 * Player module log: android.util.Log, written only while debug is on (setDebug).
 */
public class HikPlayerLog {
    private static boolean isDebug = false;

    /**
     * Throwing here means even a reflective call cannot make an instance.
     */
    private HikPlayerLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void infoLog(String tag, String msg) {
        if (isDebug && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void errorLog(String tag, String msg) {
        if (isDebug && msg != null) {
            Log.e(tag, msg);
        }
    }
}
