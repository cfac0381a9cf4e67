/*
 * Int codes for the storage action notification: 1 inserted, 2 pulled out, with 0 reserved.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link NotificationType#STORAGE_ACTION}的value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface StorageActionValue {
    int RESERVE = 0;
    int INSERT = 1;
    int PULL_OUT = 2;
}
