/*
 * Int codes for the kind of input raising a warning: DIGITAL 0x00 or ANALOG 0x01, with UNKNOWN -1.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface IOWarn {
    int UNKNOWN = -1;
    int DIGITAL = 0x00;//开关量
    int ANALOG = 0x01;//模拟量
}
