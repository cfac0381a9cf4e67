/*
 * Int codes for the recording mode: 0 normal, 1 event, 2 timelapse; the annotation is retained in
 * class files only.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注解 录像模式的value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface Record {
    int NORMAL = 0;
    int EVENT = 1;
    int TIMELAPSE = 2;
}
