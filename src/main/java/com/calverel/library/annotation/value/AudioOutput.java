/*
 * Int codes for the audio output route: UNKNOWN -1, sources 0 to 4, and AUTO set apart at 9.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AudioOutput {
    int UNKNOWN = -1;
    int ADAS = 0;
    int DBA = 1;
    int OUTER = 2;
    /**
     * MICROPHONE, OUTER and INNER numbers differ from VoiceCallOutput, where MICROPHONE is 0x00.
     */
    int MICROPHONE = 3;
    int INNER = 4;

    int AUTO = 9;
}
