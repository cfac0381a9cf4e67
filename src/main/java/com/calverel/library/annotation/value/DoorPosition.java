/*
 * Int codes for door position, numbered from 0x01 front to 0x03 back. Zero is unassigned.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DoorPosition {
    int FRONT = 0x01;
    int MIDDLE = 0x02;
    int BACK = 0x03;
}
