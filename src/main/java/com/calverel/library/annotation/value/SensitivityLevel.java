/*
 * Three-step sensitivity codes rising from LOW 0x00 to HIGH 0x02, so a larger value means higher
 * sensitivity.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SensitivityLevel {
    int LOW = 0x00;
    int MIDDLE = 0x01;
    int HIGH = 0x02;
}
