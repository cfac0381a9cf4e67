/*
 * Int result codes for parsing an upgrade package: 0 is success and 1 to 5 name the failure, from
 * device system error to package data, language, device type or OEM code mismatch.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * upgrade包解析结果
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface DeviceUpgradeResultValue {
    public static final int SUCCESS = 0;
    public static final int DEVICE_SYSTEM_ERROR = 1;
    public static final int PACKAGE_DATA_ERROR = 2;
    public static final int PACKAGE_LANGUAGE_NOT_MATCH = 3;
    public static final int PACKAGE_DEVICE_TYPE_NOT_MATCH = 4;
    public static final int PACKAGE_OEM_CODE_ERROR = 5;
}
