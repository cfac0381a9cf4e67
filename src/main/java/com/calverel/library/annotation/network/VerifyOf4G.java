/*
 * Int codes for the 4G authentication method, -1 unknown, 0 auto, 1 CHAP, 2 PAP; the public static
 * final modifiers are implicit in an annotation.
 */
package com.calverel.library.annotation.network;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 4G认证方式的value
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface VerifyOf4G {
    public static final int UNKNOWN = -1;
    public static final int AUTO = 0;
    public static final int CHAP = 1;
    public static final int PAP = 2;
}
