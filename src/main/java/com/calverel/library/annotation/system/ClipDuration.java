/*
 * Codes clip lengths so each value equals its minutes, 1, 2, 3 or 5, with -1 for an unknown
 * length.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ClipDuration {
    int UNKNOWN = -1;
    int CLIP_DURATION_1_MINUTE = 1;
    int CLIP_DURATION_2_MINUTE = 2;
    int CLIP_DURATION_3_MINUTE = 3;
    int CLIP_DURATION_5_MINUTE = 5;
}
