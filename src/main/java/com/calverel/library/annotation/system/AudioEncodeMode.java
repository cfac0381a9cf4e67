/*
 * Codes audio codecs as ordinals 0 to 7, one per codec, with -1 for a codec that is not
 * recognised.
 */
package com.calverel.library.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AudioEncodeMode {
    int UNKNOWN = -1;
    int G722 = 0;
    int G711_U = 1;
    int G711_A = 2;
    int MP2L2 = 3;
    int G726 = 4;
    int AAC = 5;
    int PCM = 6;
    int G723 = 7;
}
