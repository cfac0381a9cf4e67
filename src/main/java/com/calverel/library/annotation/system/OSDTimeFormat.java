/*
 * Numbers eight time formats for the on-screen display from 1 to 8; no zero or unknown value is
 * defined here.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface OSDTimeFormat {
    int FORMAT_1 = 1;
    int FORMAT_2 = 2;
    int FORMAT_3 = 3;
    int FORMAT_4 = 4;
    int FORMAT_5 = 5;
    int FORMAT_6 = 6;
    int FORMAT_7 = 7;
    int FORMAT_8 = 8;
}
