/*
 * IPC protocol codes. Only HIKVISION 0x01 is defined besides UNKNOWN -1.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface IPCProtocol {
    int UNKNOWN = -1;//No deleted;
    int HIKVISION = 0x01;
}
