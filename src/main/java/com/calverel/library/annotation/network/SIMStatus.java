/*
 * Int codes for SIM card state: 0 none, 1 present, 2 abnormal, and 255 for unknown rather than -1.
 */
package com.calverel.library.annotation.network;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SIM卡状态
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface SIMStatus {
    int NONE = 0;
    int EXIST = 1;
    int ABNORMAL = 2;
    int UNKNOWN = 255;
}
