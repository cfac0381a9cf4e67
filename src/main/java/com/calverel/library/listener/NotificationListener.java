package com.calverel.library.listener;

import com.calverel.library.pojo.notification.Notification;

/**
 * Notifications the device sends by itself (msgId 601).
 */
public interface NotificationListener {
    void onNotificationArrive(Notification notification);
}
