/*
 * An Android Handler that forwards each message to an IHandler held only weakly, so it does not
 * keep the target alive. Once the target is garbage collected, messages are logged and dropped.
 */
package com.calverel.library.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler<C extends WeakReferenceHandler.IHandler> extends Handler {
    private static final String TAG = WeakReferenceHandler.class.getSimpleName();
    private final WeakReference<C> mWeakReference;

    public WeakReferenceHandler(C ihandler) {
        mWeakReference = new WeakReference<>(ihandler);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Read once per message and null-checked, since the reference can clear between messages.
        C cb = mWeakReference.get();
        CalveRelLog.debugLog(TAG, "handler dispatch message callback = " + cb);
        if (cb != null) {
            cb.handleMessage(msg);
        }
    }

    public interface IHandler {
        void handleMessage(Message msg);
    }
}
