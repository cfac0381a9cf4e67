/*
 * Codes each resolution and frame-rate pair as one value; the 34 codes cover 0x0 to 0x21 with no
 * gaps or repeats.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ResolutionFrameRate {
    int RESOLUTION_4096X2160_60P = 0x0;
    int RESOLUTION_4096X2160_50P = 0x1;
    int RESOLUTION_4096X2160_30P = 0x2;
    int RESOLUTION_4096X2160_25P = 0x3;

    int RESOLUTION_2560X1440_60P = 0x4;
    int RESOLUTION_2560X1440_50P = 0x5;
    int RESOLUTION_2560X1440_30P = 0x6;
    int RESOLUTION_2560X1440_25P = 0x7;

    int RESOLUTION_1920X1080_60P = 0x8;
    int RESOLUTION_1920X1080_50P = 0x9;
    int RESOLUTION_1920X1080_30P = 0xA;
    int RESOLUTION_1920X1080_25P = 0xB;
    int RESOLUTION_1280X720_60P = 0xC;
    int RESOLUTION_1280X720_50P = 0xD;
    int RESOLUTION_1280X720_30P = 0xE;
    int RESOLUTION_1280X720_25P = 0xF;
    /**
     * Codes 0x10 to 0x12 and 0x15 are declared further down, so values here jump from 0x14 to
     * 0x16; read by value, 1920x1080 at 15P is 0x10, right after 1280x720 at 25P at 0xF.
     */
    int RESOLUTION_1280X720_15P = 0x13;
    int RESOLUTION_1280X720_10P = 0x14;
    int RESOLUTION_720X576_25P = 0x16;
    int RESOLUTION_720X576_15P = 0x17;
    int RESOLUTION_720X576_10P = 0x18;
    int RESOLUTION_720X576_5P = 0x19;

    int RESOLUTION_1920X1080_15P = 0x10;
    int RESOLUTION_1920X1080_10P = 0x11;
    int RESOLUTION_1920X1080_5P = 0x12;
    int RESOLUTION_1280X720_5P = 0x15;

    int RESOLUTION_640X480_30P = 0x1A;
    int RESOLUTION_640X480_25P = 0x1B;

    int RESOLUTION_640X360_30P = 0x1C;
    int RESOLUTION_640X360_25P = 0x1D;

    /**
     * The 2560x1600 group takes the top codes, 0x1E to 0x21, which are 30 to 33.
     */
    int RESOLUTION_2560X1600_60P = 0x1E;
    int RESOLUTION_2560X1600_50P = 0x1F;
    int RESOLUTION_2560X1600_30P = 0x20;
    int RESOLUTION_2560X1600_25P = 0x21;
}
