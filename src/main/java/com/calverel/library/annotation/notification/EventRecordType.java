/*
 * Int codes for what triggered an event recording: 0 wakeup, 1 park monitor, 2 crash, 3 thief.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 事件录像类型
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface EventRecordType {
    int WAKEUP = 0;
    int PARK_MONITOR = 1;
    int CRASH = 2;
    int THIEF = 3;
}
