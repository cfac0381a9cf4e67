/*
 * Int progress codes for the file move notification: 0 still moving, then 1 success or 2 failure.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link NotificationType#FILE_MOVE}进度的返回值
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface FileMoveStatus {
    int MOVING = 0;
    int SUCCESS = 1;
    int FAIL = 2;
}
