/*
 * Codes screen power-off delays as their minutes, with 0 for off, declared last, and -1 for an
 * unknown setting.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface LCDPowerOff {
    int UNKNOWN = -1;
    int LCD_POWER_OFF_1_MINUTE = 1;
    int LCD_POWER_OFF_3_MINUTE = 3;
    int LCD_POWER_OFF_5_MINUTE = 5;
    int LCD_POWER_OFF_10_MINUTE = 10;
    int LCD_POWER_OFF_OFF = 0;

}
