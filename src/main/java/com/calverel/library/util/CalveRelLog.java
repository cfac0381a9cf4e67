/*
 * Static logging wrappers over android.util.Log that drop null or empty messages. They split long
 * messages into pieces of at most 3072 characters and write each piece as its own entry at the
 * chosen level. Five methods are gated by DEBUG; secretLog is gated by SECRET_DEBUG and writes at
 * info level. Both flags are compile-time constants set to true.
 */
package com.calverel.library.util;

import android.util.Log;

public class CalveRelLog {
    private static final boolean DEBUG = true;
    private static final boolean SECRET_DEBUG = true;
    /**
     * Maximum characters per emitted log entry; getLogs never returns a piece longer than this.
     */
    private static final int LOG_SEG_LENGTH = 3072;

    /**
     * Throws, so the utility class cannot be instantiated even through reflection.
     */
    private CalveRelLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void debugLog(String tag, String msg) {
        if (DEBUG) {
            if (StringUtil.isEmpty(msg)) {
                return;
            }
            String[] msgs = getLogs(msg);
            for (String logStr : msgs) {
                Log.d(tag, logStr);
            }
        }
    }

    public static void errorLog(String tag, String msg) {
        if (DEBUG) {
            if (StringUtil.isEmpty(msg)) {
                return;
            }
            String[] msgs = getLogs(msg);
            for (String logStr : msgs) {
                Log.e(tag, logStr);
            }
        }
    }

    public static void infoLog(String tag, String msg) {
        if (DEBUG) {
            if (StringUtil.isEmpty(msg)) {
                return;
            }
            String[] msgs = getLogs(msg);
            for (String logStr : msgs) {
                Log.i(tag, logStr);
            }
        }
    }

    public static void verboseLog(String tag, String msg) {
        if (DEBUG) {
            if (StringUtil.isEmpty(msg)) {
                return;
            }
            String[] msgs = getLogs(msg);
            for (String logStr : msgs) {
                Log.v(tag, logStr);
            }
        }
    }

    public static void warnLog(String tag, String msg) {
        if (DEBUG) {
            if (StringUtil.isEmpty(msg)) {
                return;
            }
            String[] msgs = getLogs(msg);
            for (String logStr : msgs) {
                Log.w(tag, logStr);
            }
        }
    }

    public static void secretLog(String tag, String msg) {
        if (SECRET_DEBUG) {
            if (StringUtil.isEmpty(msg)) {
                return;
            }
            String[] msgs = getLogs(msg);
            for (String logStr : msgs) {
                Log.i(tag, logStr);
            }
        }
    }

    /**
     * Short messages come back as a one-element array. Otherwise the count is ceil(length / 3072):
     * a 7000-character message gives 3 pieces covering 0–3072, 3072–6144 and 6144–7000, and the
     * last one is shorter.
     */
    private static String[] getLogs(String msg) {
        String[] msgs = null;
        if (msg.length() <= LOG_SEG_LENGTH) {
            msgs = new String[]{msg};
        } else {
            int arraySize = (int) Math.ceil(msg.length() * 1.0 / LOG_SEG_LENGTH);
            msgs = new String[arraySize];
            int startSub = 0;
            for (int i = 0; i < msgs.length; i++) {
                int dValue = msg.length() - startSub;
                // Clamps the final piece to the remaining characters, so substring never runs past
                // the end.
                int step = dValue > LOG_SEG_LENGTH ? LOG_SEG_LENGTH : dValue;
                String sub = msg.substring(startSub, startSub + step);
                msgs[i] = sub;
                startSub += LOG_SEG_LENGTH;
            }
        }
        return msgs;
    }
}
