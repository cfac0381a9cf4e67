/*
 * Day codes from MONDAY 0x01 to SUNDAY 0x07, matching java.time.DayOfWeek.getValue(), with ALL
 * 0x08 for every day and UNKNOWN -1.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface WeekDay {
    int UNKNOWN = -1;
    int MONDAY = 0X01;
    int TUESDAY = 0X02;
    int WEDNESDAY = 0X03;
    int THURSDAY = 0X04;
    int FRIDAY = 0X05;
    int SATURDAY = 0X06;
    int SUNDAY = 0X07;
    int ALL = 0X08;
}
