/*
 * Codes overlay items from 1 to 11: channel name, date and week take 1 to 3, and each
 * CHAR_SEQUENCE_n has code n plus 3, so CHAR_SEQUENCE_8 is 11.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface OSDType {
    int CHANNEL_NAME = 1;
    int DATE = 2;
    int WEEK = 3;
    int CHAR_SEQUENCE_1 = 4;
    int CHAR_SEQUENCE_2 = 5;
    int CHAR_SEQUENCE_3 = 6;
    int CHAR_SEQUENCE_4 = 7;
    int CHAR_SEQUENCE_5 = 8;
    int CHAR_SEQUENCE_6 = 9;
    int CHAR_SEQUENCE_7 = 10;
    int CHAR_SEQUENCE_8 = 11;
}
