/*
 * Gives video bit rates whose codes equal the number in each name, written in hex: 0x30 is 48,
 * 0x100 is 256 and 0x3000 is 12288. UNKNOWN is -1.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface BitRate {
    int UNKNOWN = -1;

    int BIT_RATE_48 = 0x30;
    int BIT_RATE_96 = 0x60;
    int BIT_RATE_128 = 0x80;
    int BIT_RATE_160 = 0xA0;
    int BIT_RATE_192 = 0xC0;
    int BIT_RATE_224 = 0xE0;
    int BIT_RATE_256 = 0x100;
    int BIT_RATE_320 = 0x140;
    int BIT_RATE_384 = 0x180;
    int BIT_RATE_448 = 0x1C0;
    int BIT_RATE_512 = 0x200;
    int BIT_RATE_640 = 0x280;
    int BIT_RATE_768 = 0x300;
    int BIT_RATE_896 = 0x380;
    int BIT_RATE_1024 = 0x400;
    int BIT_RATE_1280 = 0x500;
    int BIT_RATE_1536 = 0x600;
    int BIT_RATE_1792 = 0x700;
    int BIT_RATE_2048 = 0x800;
    int BIT_RATE_2560 = 0xA00;
    int BIT_RATE_3072 = 0xC00;
    int BIT_RATE_4096 = 0x1000;
    int BIT_RATE_5120 = 0x1400;
    int BIT_RATE_6144 = 0x1800;
    int BIT_RATE_7168 = 0x1C00;
    int BIT_RATE_8192 = 0x2000;
    int BIT_RATE_10240 = 0x2800;
    int BIT_RATE_12288 = 0x3000;
    /**
     * BIT_RATE_32 and BIT_RATE_80 come after the largest rate, yet 0x20 falls below 48 and 0x50
     * lies between 48 and 96, so sort by value, not by declaration order.
     */
    int BIT_RATE_32 = 0x20;
    int BIT_RATE_80 = 0x50;
}
