/*
 * Every callback is empty here, so a subclass hears only the kinds it overrides; a broadcast with
 * another action, or with a kind that is not listed, is dropped.
 */
package cn.jpush.android.service;

// Stand-in for the JPush SDK's receiver base (vendor service, not served): turns a delivery broadcast
// (JPushInterface.ACTION_RECEIVE) into the callback its extra "kind" names: message (custom message:
// title, message, extras, msgId), arrived / opened / dismissed (notification: title, message, extras,
// msgId), register (registrationId), connected (connected=true|false).
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE.equals(intent.getAction())) return;
        String kind = String.valueOf(intent.getStringExtra("kind"));
        NotificationMessage n = new NotificationMessage();
        n.msgId = intent.getStringExtra("msgId");
        n.notificationTitle = intent.getStringExtra("title");
        n.notificationContent = intent.getStringExtra("message");
        n.notificationExtras = intent.getStringExtra("extras");
        switch (kind) {
            case "message":
                CustomMessage m = new CustomMessage();
                m.messageId = n.msgId;
                m.title = n.notificationTitle;
                m.message = n.notificationContent;
                m.extra = n.notificationExtras;
                onMessage(context, m);
                break;
            case "arrived": onNotifyMessageArrived(context, n); break;
            case "opened": onNotifyMessageOpened(context, n); break;
            case "dismissed": onNotifyMessageDismiss(context, n); break;
            case "register": onRegister(context, intent.getStringExtra("registrationId")); break;
            case "connected": onConnected(context, Boolean.parseBoolean(intent.getStringExtra("connected"))); break;
            default: break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
