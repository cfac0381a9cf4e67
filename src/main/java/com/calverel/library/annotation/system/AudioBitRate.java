/*
 * Gives audio bit rates as small ordinal codes rather than as rates: BIT_RATE_192 is 8, DEFAULT is
 * 0, and -1 means unknown.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AudioBitRate {
    int UNKNOWN = -1;
    int DEFAULT = 0;
    int BIT_RATE_8 = 1;
    int BIT_RATE_16 = 2;
    int BIT_RATE_32 = 3;
    int BIT_RATE_48 = 4;
    int BIT_RATE_64 = 5;
    int BIT_RATE_96 = 6;
    int BIT_RATE_128 = 7;
    int BIT_RATE_192 = 8;
}
