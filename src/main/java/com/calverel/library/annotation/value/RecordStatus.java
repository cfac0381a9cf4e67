/*
 * Int codes for a recording's state, from NORMAL 0x00 to NONE 0x02, with UNKNOWN -1 outside that
 * range.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecordStatus {
    int UNKNOWN = -1;

    int NORMAL = 0x00;
    int LOCK = 0x01;
    int NONE = 0x02;
}
