/*
 * Sub-platform codes: 0x00 to 0x02 form the Hikvision group, and 0x03 to 0x0A plus 0x63 form the
 * third-party group. The nested ThirdType and HikvisionType use androidx IntDef with SOURCE
 * retention, so lint can check that an int holds a code from the matching group. Neither
 * annotation reaches the class files.
 */
package com.calverel.library.annotation.value;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：子平台
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SubPlatform {
    /**
     * Same numbers as HIKPlatform's EHOME, GATEWAY and PRIVATE.
     */
    int HIKVISION_EHOME = 0x00;
    int HIKVISION_GATEWAY = 0x01;
    int HIKVISION_PRIVATE = 0x02;
    /**
     * These match ADASPlatform's codes 3 to 10 for the same names, e.g. THIRD_RTSM 0x09 and RTSM
     * 9.
     */
    int THIRD_BUBIAO = 0x03;
    int THIRD_SUBIAO = 0x04;
    int THIRD_ZHEBIAO = 0x05;
    int THIRD_SHANBIAO = 0x06;
    int THIRD_YUBIAO = 0x07;
    int THIRD_CHUANBIAO = 0x08;
    int THIRD_RTSM = 0x09;
    int THIRD_HATC = 0x0A;

    /**
     * Listed in ThirdType, so lint accepts 0x63 wherever ThirdType is required.
     */
    int THIRD_OTHER = 0x63;

    /**
     * 第三方子平台类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {THIRD_BUBIAO, THIRD_SUBIAO, THIRD_ZHEBIAO, THIRD_SHANBIAO, THIRD_YUBIAO, THIRD_CHUANBIAO, THIRD_RTSM, THIRD_HATC, THIRD_OTHER})
    @interface ThirdType {

    }

    /**
     * 海康威视支持的子平台类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {HIKVISION_EHOME, HIKVISION_GATEWAY, HIKVISION_PRIVATE})
    @interface HikvisionType {

    }
}
