/*
 * Int codes 0x00 to 0x02 for where voice-call audio goes. The numbering differs from AudioOutput,
 * where MICROPHONE is 3.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface VoiceCallOutput {
    int MICROPHONE = 0x00;
    int OUTER = 0x01;
    int INNER = 0x02;
}
