/*
 * Int codes 0x00 to 0x07 for video categories, with ALL -1 covering every category.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Video {
    /**
     * Here UNKNOWN takes 0x63 while -1 is used by ALL, the reverse of sets where -1 means unknown.
     */
    int UNKNOWN = 0x63;
    int NORMAL = 0x00;
    int EVENT = 0x01;
    int PLATFORM = 0x02;
    int ALARM_WIRE = 0x03;
    int ALARM_WIRELESS = 0x04;
    int CAPTURE = 0x05;
    int BLACK = 0x06;
    int FRAME = 0x07;

    int ALL = -1;//All
}
