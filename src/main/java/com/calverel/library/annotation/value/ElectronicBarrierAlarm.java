/*
 * Direction flags where IN 0x01 and OUT 0x02 combine by OR into INOUT 0x03.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ElectronicBarrierAlarm {
    int  IN = 0x01;
    int OUT = 0x02;
    int INOUT = 0x03;
}
