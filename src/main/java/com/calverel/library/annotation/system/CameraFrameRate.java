/*
 * Lists the two camera frame rates, each code equal to its frames per second.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CameraFrameRate {
    int FRAME_RATE_25 = 25;
    int FRAME_RATE_30 = 30;
}
