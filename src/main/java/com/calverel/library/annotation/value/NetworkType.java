/*
 * Int codes for the connection type, numbered 1 to 3, with UNKNOWN -1 and zero unassigned.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NetworkType {
    int UNKNOWN = -1;
    int MOBILE = 1;  // 移动网络
    int WIRED = 2;   // 有线网络
    int WIFI = 3;    // WIFI网络
}
