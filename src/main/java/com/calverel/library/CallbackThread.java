package com.calverel.library;

import android.os.Handler;
import android.os.Looper;

/**
 * Where CalveRelApi delivers replies: on the main thread, or inline on the network thread.
 */
public enum CallbackThread {
    MAIN_THREAD {
        @Override
        Handler create() {
            return new Handler(Looper.getMainLooper());
        }
    },
    NETWORK_THREAD {
        @Override
        Handler create() {
            return null;
        }
    };

    abstract Handler create();
}
