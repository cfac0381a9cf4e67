/*
 * Width alarm codes 0x01 to 0x04, paired by group with DOUBLE before SINGLE. Within each pair, the
 * second level is one above the first, e.g. 0x03 to 0x04.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：车宽预警
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface WHD {
    int DOUBLE_FIRST_LEVEL = 0x01; //双车一级
    int DOUBLE_SECOND_LEVEL = 0x02; //双车二级
    int SINGLE_FIRST_LEVEL = 0x03; //单车一级
    int SINGLE_SECOND_LEVEL = 0x04; //单车二级
}
