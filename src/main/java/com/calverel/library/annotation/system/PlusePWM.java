/*
 * Codes three PWM ranges as 1 to 3; each named range narrows by ten at both ends.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface PlusePWM {
    int RANGE_5_95 = 1;
    int RANGE_15_85 = 2;
    int RANGE_25_75 = 3;
}
