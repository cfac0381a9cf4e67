/*
 * Vehicle colour codes: 1 to 6 for named colours, with UNKNOWN 0 and OTHER 99 outside that run.
 * Unlike most sets here, UNKNOWN is 0 rather than -1.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface VehicleColor {
    int UNKNOWN = 0;
    int BLUE = 1;
    int YELLOW = 2;
    int BLACK = 3;
    int WHITE = 4;
    int GREEN = 5;
    int YELLOW_GREEN = 6;

    int OTHER = 99;
}
