/*
 * Codes the parking surveillance mode as 0 for motion detection or 1 for time-lapse.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ParkSurveillanceMode {
    int MOTION_DETECT = 0;
    int TIME_LAPSE = 1;
}
