/*
 * Int codes 0x00 to 0x02 for a platform mode, with UNKNOWN -1. They use the same numbers as
 * SubPlatform's HIKVISION_ codes.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface HIKPlatform {
    int EHOME = 0x00;
    int GATEWAY = 0x01;
    int PRIVATE = 0x02;

    int UNKNOWN = -1;
}
