/*
 * Codes the four mixes of transparency and twinkle as 1 to 4; codes 1 and 2 are transparent, 3 and
 * 4 opaque.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface OSDProperty {
    int TRANSPARENT_TWINKLE = 1;
    int TRANSPARENT_NO_TWINKLE = 2;
    int NO_TRANSPARENT_TWINKLE = 3;
    int NO_TRANSPARENT_NO_TWINKLE = 4;
}
