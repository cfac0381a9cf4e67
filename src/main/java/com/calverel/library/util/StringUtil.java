/*
 * Null-safe emptiness check; a string of only spaces counts as non-empty.
 */
package com.calverel.library.util;

public class StringUtil {
    private static final String TAG = StringUtil.class.getSimpleName();

    public static boolean isEmpty(String txt) {
        return txt == null || "".equals(txt);
    }
}
