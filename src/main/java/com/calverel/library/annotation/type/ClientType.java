/*
 * Two int codes tell the client kinds apart: a phone is 0 and a vehicle is 1.
 */
package com.calverel.library.annotation.type;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ClientType {
    int PHONE = 0x0000;
    int VEHICLE = 0x0001;
}
