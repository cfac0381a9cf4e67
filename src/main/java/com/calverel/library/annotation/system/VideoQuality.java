/*
 * Codes video quality so a lower value means better quality: 0 is excellent and 2 is normal.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface VideoQuality {
    int VIDEO_QUALITY_EXCELLENT = 0;
    int VIDEO_QUALITY_FINE = 1;
    int VIDEO_QUALITY_NORMAL = 2;

}
