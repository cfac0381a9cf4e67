/*
 * Codes G-sensor sensitivity from 0 for low to 2 for high, so a larger code means higher
 * sensitivity; -1 is unknown.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface GSensorSensitivity {
    int UNKNOWN = -1;
    int G_SENSOR_SENSITIVITY_LOW = 0;
    int G_SENSOR_SENSITIVITY_MIDDLE = 1;
    int G_SENSOR_SENSITIVITY_HIGH = 2;
}
