/*
 * Codes screen saver delays as their minutes, with 0 turning it off; there is no 4 and no unknown
 * value.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ScreenSaverTime {
    int OFF = 0;
    int ONE_MINUTE = 1;
    int TWO_MINUTE = 2;
    int THREE_MINUTE = 3;
    int FIVE_MINUTE = 5;
}
