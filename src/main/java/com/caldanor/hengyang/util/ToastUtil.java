/*
 * Static shortcuts that show a toast through ToastUtils, either from a string resource or from
 * literal text.
 */
package com.caldanor.hengyang.util;

import com.hjq.toast.ToastUtils;

public class ToastUtil {
    public static void showShort(int resId) {
        ToastUtils.show(resId);
    }

    public static void showShort(String text) {
        ToastUtils.show(text);
    }
}
