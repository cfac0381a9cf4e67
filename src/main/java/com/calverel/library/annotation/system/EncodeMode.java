/*
 * Codes video encoders as 0 to 2, with -1 when the encoder is not known.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface EncodeMode {
    int UNKNOWN = -1;
    int ENCODE_MODE_H264 = 0;
    int ENCODE_MODE_H265 = 1;
    int SMART264 = 2;
}
