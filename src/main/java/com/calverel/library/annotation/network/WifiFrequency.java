/*
 * Int codes for the WiFi band: 0 adjust, 1 for 2.4 GHz and 2 for 5 GHz, with no unknown value.
 */
package com.calverel.library.annotation.network;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * WiFi频段的value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface WifiFrequency {
    int ADJUST = 0;
    int FREQUENCY_2_4G = 1;
    int FREQUENCY_5G = 2;
}
