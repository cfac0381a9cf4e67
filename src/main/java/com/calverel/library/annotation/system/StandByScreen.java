/*
 * Codes what the screen shows on standby as 0 to 3, from live preview to a custom screen.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface StandByScreen {
    int LIVE_PREVIEW = 0;
    int SCREEN_SAVER = 1;
    int SCREEN_OFF = 2;
    int CUSTOM = 3;
}
