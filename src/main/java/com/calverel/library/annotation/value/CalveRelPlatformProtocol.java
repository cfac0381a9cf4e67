/*
 * Int codes for the platform protocol: base JT808 and JT905 are 0x00 and 0x01, JT808 variants 0x0A
 * to 0x0C, JT905_STX 0x32, PRIVATE 0x63, UNKNOWN -1.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CalveRelPlatformProtocol {
    int UNKNOWN         = -1;
    int JT808           = 0x00;
    int JT905           = 0x01;
    int JT808_BU        = 0x0A; //JT808部标
    int JT808_SU        = 0x0B; //JT808苏标
    int JT808_RTSM      = 0x0C; //JT808 RTSM
    int JT905_STX       = 0x32; //JT905 STX

    int PRIVATE         = 0x63; //私有协议
}
