/*
 * Int codes 0x00 to 0x03 for the DBA camera mount position. FRONT is 0 here, unlike DoorPosition
 * where FRONT is 0x01.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DBACameraPosition {
    int FRONT = 0x00;
    int LEFT = 0x01;
    int RIGHT = 0x02;
    int BACK = 0x03;
}
