/*
 * Int codes for picking the main stream 0x01 or the sub stream 0x02. UNKNOWN is -1 and zero is
 * unassigned.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Stream {
    int UNKNOWN = -1;
    int MAIN = 0x01;
    int SUB = 0x02;
}
