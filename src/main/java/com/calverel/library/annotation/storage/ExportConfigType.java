/*
 * Names the kinds of configuration export as int codes, with -1 for a kind that is not recognised.
 */
package com.calverel.library.annotation.storage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps the annotation in class files but out of runtime reflection; its constants
 * stay usable either way.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ExportConfigType {
    int UNKNOWN = -1;
    int CONFIG = 0;
    int DATABASE = 1;
    int GPS = 2;
}
