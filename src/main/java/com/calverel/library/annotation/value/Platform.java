package com.calverel.library.annotation.value;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：平台,以编号定义
 */
@Retention(RetentionPolicy.CLASS)
public @interface Platform {
    int PLATFORM_HIKVISION = 0x00;
    int PLATFORM_THIRD = 0x01;//第三方平台
    int PLATFORM_MAINTAIN = 0x02;//Maintain Platform;
    int PLATFORM_VUS = 0x03;//VUS Platform;
    int PLATFORM_NTP = 0x04;//NTP Platform;
}
