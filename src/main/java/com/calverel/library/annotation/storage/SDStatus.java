/*
 * Names SD card states as strings; NONSUPPORT has no counterpart in SDEncrypt, while LOCKED and
 * UNLOCKED hold the same strings there.
 */
package com.calverel.library.annotation.storage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SDStatus {
    String NONSUPPORT = "nonsupport";
    String LOCKED = "locked";
    String UNLOCKED = "unlocked";
}
