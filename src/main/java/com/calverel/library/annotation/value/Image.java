/*
 * Int codes 0x00 to 0x0B for image categories, with ALL -1 covering every category. Codes 0x00 to
 * 0x07 share names and numbers with Video.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Image {
    int NORMAL = 0x00;
    int EVENT = 0x01;
    int PLATFORM = 0x02;
    int ALARM_WIRE = 0x03;
    int ALARM_WIRELESS = 0x04;
    int CAPTURE = 0x05;
    int BLACK = 0x06;
    int FRAME = 0x07;
    int ADAS = 0x09;
    int DBA = 0x08;
    int FACE = 0x0A;
    int PARK = 0x0B;

    int ALL = -1;//All
}
