/*
 * Two area type codes: level one 0x01 and level two 0x02. Zero is not assigned.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：区域类型
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AreaType {
    int PSCW_LEVEL_ONE = 0x01;
    int PSCW_LEVEL_TWO = 0x02;
}
