package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ProtocolType {
    int UNKNOWN     = -1;   //未知
    /**
     * Numbering differs from CalveRelPlatformProtocol, where JT808 is 0x00 and JT905 is 0x01.
     */
    int JT808_2011  = 0x01; //JT/T808-2011
    int JT905       = 0x02; //JT/T905
    int JT808_2019  = 0x03; //JT/T808-2019
}
