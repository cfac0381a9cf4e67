/*
 * Names SD card health grades as lowercase strings; compare incoming text with equals against
 * these constants rather than retyping the words.
 */
package com.calverel.library.annotation.storage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SDHealthStatus {
    String GOOD = "good";
    String NORMAL = "normal";
    String POOR = "poor";
    String UNKNOWN = "unknow";
}
