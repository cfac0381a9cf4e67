/*
 * Int codes for an ADAS platform: UNKNOWN -1, OFF 0, named platforms 3 to 10 with 1 and 2
 * unassigned, and OTHER 0x63.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ADASPlatform {
    int UNKNOWN = -1;
    int OFF = 0;
    /**
     * These match SubPlatform's third-party codes for the same names, e.g. HATC 10 and THIRD_HATC
     * 0x0A.
     */
    int BU = 3;
    int SU = 4;
    int ZHE = 5;
    int SHAN = 6;
    int YU = 7;
    int CHUAN = 8;
    int RTSM = 9;
    int HATC = 10;

    int OTHER = 0x63;
}
