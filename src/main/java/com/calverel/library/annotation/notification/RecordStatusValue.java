/*
 * String values of the record status notification, all lowercase with underscores.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link NotificationType#RECORD_STATUS}值
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface RecordStatusValue {
    /**
     * The string is stoped; compare with the constant rather than a retyped literal.
     */
    String STOPPED = "stoped";
    String NORMAL = "normal";
    String NO_SDCARD = "no_sdcard";
    String SDCARD_ERROR = "sdcard_error";
}
