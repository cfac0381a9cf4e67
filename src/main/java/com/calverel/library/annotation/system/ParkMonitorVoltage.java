/*
 * Codes parking-monitor voltage levels as ordinals 0 to 2, rising with the voltage in each name.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ParkMonitorVoltage {
    int VOLTAGE_11P8V = 0;
    int VOLTAGE_12V = 1;
    int VOLTAGE_12P4 = 2;
}
