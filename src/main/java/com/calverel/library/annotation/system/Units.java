/*
 * Codes measurement units as 0 for metric or 1 for imperial, -1 if unknown.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Units {
    int UNKNOWN = -1;
    int METRIC = 0;
    int IMPERIAL = 1;
}
