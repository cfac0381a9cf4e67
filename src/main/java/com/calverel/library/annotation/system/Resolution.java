/*
 * Codes picture sizes as 17 contiguous values from 0x0 to 0x10; codes follow declaration order,
 * not pixel count, so 704x576 at 0x7 lies between 640x480 and 960x576.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Resolution {
    int RESOLUTION_4096X2160 = 0x0;
    int RESOLUTION_2560X1440 = 0x1;
    int RESOLUTION_1920X1280 = 0x2;
    int RESOLUTION_1920X1080 = 0x3;
    int RESOLUTION_1280X720 = 0x4;
    int RESOLUTION_720X576 = 0x5;
    int RESOLUTION_640X480 = 0x6;
    int RESOLUTION_704X576 = 0x7;
    int RESOLUTION_960X576 = 0x8;
    int RESOLUTION_352X576 = 0x9;
    int RESOLUTION_352X288 = 0xA;

    /**
     * Codes from 0xB onward continue the sequence, so 1280x960 is 11 and 640x360 is 16.
     */
    int RESOLUTION_1280X960 = 0xB;
    int RESOLUTION_2944X1656 = 0xC;
    int RESOLUTION_3072X2048 = 0xD;
    int RESOLUTION_3072X1728 = 0xE;
    int RESOLUTION_320X240 = 0xF;
    int RESOLUTION_640X360 = 0x10;
}
