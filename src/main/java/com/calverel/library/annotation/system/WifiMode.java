/*
 * Codes the Wi-Fi mode as 0 for off, 1 for AP or 2 for STA; no unknown value exists.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface WifiMode {
    int OFF = 0;
    int AP = 1;
    int STA = 2;
}
