/*
 * Codes sampling rates as ordinals 0 to 4 with -1 for unknown; codes 1 to 4 match the same names
 * in AudioBitRate.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AudioSamplingRate {
    int UNKNOWN = -1;
    int DEFAULT = 0;
    int BIT_RATE_8 = 1;
    int BIT_RATE_16 = 2;
    int BIT_RATE_32 = 3;
    int BIT_RATE_48 = 4;
}
