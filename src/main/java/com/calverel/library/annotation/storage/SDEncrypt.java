/*
 * Gives the lock states of SD encryption as lowercase strings, equal to the LOCKED and UNLOCKED
 * values in SDStatus.
 */
package com.calverel.library.annotation.storage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SDEncrypt {
    String LOCKED = "locked";
    String UNLOCKED = "unlocked";
}
