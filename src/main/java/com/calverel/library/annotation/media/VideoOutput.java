/*
 * Int codes for the video output interface, with -1 for unknown and 0 to 2 for CVBS, HDMI and VGA.
 */
package com.calverel.library.annotation.media;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频输出方式的value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface VideoOutput {
    int UNKNOWN = -1;
    int CVBS = 0;
    int HDMI = 1;
    int VGA = 2;
}
