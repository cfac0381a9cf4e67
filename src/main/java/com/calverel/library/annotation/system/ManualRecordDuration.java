/*
 * Codes manual recording lengths so each value equals its seconds, 10, 20 or 30, with -1 when
 * unknown.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ManualRecordDuration {
    int UNKNOWN = -1;
    int CLIP_DURATION_10_SECOND = 10;
    int CLIP_DURATION_20_SECOND = 20;
    int CLIP_DURATION_30_SECOND = 30;

}
