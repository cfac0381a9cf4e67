/*
 * Turn lamp state as two flag bits: 0x01 left and 0x02 right, with DOUBLE 0x03 their OR. NONE is
 * 0.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CorneringLampStatus {
    int NONE = 0x00; //未设置
    int LEFT = 0x01; //左转
    int RIGHT = 0x02; //右转
    int DOUBLE = 0x03; //双闪 左+右
}
