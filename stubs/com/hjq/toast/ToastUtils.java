package com.hjq.toast;

// Stand-in for hjq ToastUtils (not served): Android Toasts shown on the main thread; init(Application) first.
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (application == null) throw new IllegalStateException("ToastUtils is not initialised");
        // Null text shows as "null" here; ToastUtils shows nothing for null or empty text.
        CharSequence shown = text == null ? "null" : text;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, shown, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        if (application == null) throw new IllegalStateException("ToastUtils is not initialised");
        show(application.getText(resId));
    }
}
