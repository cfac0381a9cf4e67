/*
 * Codes shutdown delays so each value equals its seconds, 0 meaning no delay and -1 an unknown
 * setting.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ShutdownDelay {
    int UNKNOWN = -1;
    int SHUTDOWN_DELAY_OFF = 0;
    int SHUTDOWN_DELAY_10_SECONDS = 10;
    int SHUTDOWN_DELAY_30_SECONDS = 30;
    int SHUTDOWN_DELAY_60_SECONDS = 60;
}
