/*
 * Int constants for a two-state switch, 0 for off and 1 for on; the annotation is kept in class
 * files only.
 */
package com.calverel.library.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注解 开关value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface Common {
    int OFF = 0;
    int ON = 1;
}
