/*
 * Int codes for the 4G band setting: -1 unknown, 0 auto, 1 adjust, and 2 to 4 matching their 2G,
 * 3G and 4G names.
 */
package com.calverel.library.annotation.network;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 4G频段的value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface BandOf4G {
    int UNKNOWN = -1;
    int AUTO = 0;
    int ADJUST = 1;
    int _2G = 2;
    int _3G = 3;
    int _4G = 4;
}
