/*
 * Blind-spot alarm codes where bit 0 picks the side (0 left, 1 right) and bit 1 the level. So
 * RIGHT_LEVEL_TWO is 0x01 + 0x02 = 0x03, and ALL is 0x63.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface BSD {
    int LEFT_LEVEL_ONE = 0x00;//左侧一级
    int RIGHT_LEVEL_ONE = 0x01;//右侧一级
    int LEFT_LEVEL_TWO = 0x02;//左侧二级
    int RIGHT_LEVEL_TWO = 0x03;//右侧二级
    int ALL = 0x63;//所有
}
