/*
 * Int codes for a presence state: UNKNOWN -1, NOT_EXIST 0x00 and EXIST 0x02. The value 0x01 is not
 * assigned.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：数据锁状态
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DataGuardStatus {
    int UNKNOWN = -1;
    int NOT_EXIST = 0x00;
    int EXIST = 0x02;
}
