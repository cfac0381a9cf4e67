/*
 * Int codes for the storage status notification, 0 to 7: not present, failed, normal, slow writes,
 * full, formatting, unsupported capabilities and unsupported format.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link NotificationType#STORAGE_STATUS}的value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface StorageStatusValue {
    int NOT_EXIST = 0;
    int FAIL = 1;
    int NORMAL = 2;
    int WRITE_SLOW = 3;
    int FULL = 4;
    int FORMATTING = 5;
    int CAPABILITIES_NOT_SUPPORT = 6;
    int FORMAT_NOT_SUPPORT = 7;
}
