/*
 * Codes the parking scene layout from 0, automatic, to 3, vertical; no unknown value exists here.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ParkingScene {
    int AUTO = 0;
    int ONE_LINE = 1;
    int INCLINED = 2;
    int VERTICAL = 3;
}
