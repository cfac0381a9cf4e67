/*
 * Codes Wi-Fi auto-shutdown delays as their minutes, 3 or 10, with 0 turning it off.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface WifiAutoShutdown {
    int OFF = 0;
    int THREE_MINUTE = 3;
    int TEN_MINUTE = 10;
}
