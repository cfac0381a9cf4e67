/*
 * String values carried by the camera status notification, covering normal state, plug-in and
 * removal of AHD, TVI and USB cameras, absence, no signal, error and unknown. Values are
 * case-sensitive strings, so comparisons need equals rather than ==.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link NotificationType#CAMERA_STATUS}通知的返回值
 *
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface CameraStatus {
    String NORMAL = "normal";
    String AHD_IN = "ahdIn";
    String AHD_OUT = "ahdOut";
    String TVI_IN = "tviIn";
    String TVI_OUT = "tviOut";
    String USB_IN = "usbIn";
    String USB_OUT = "usbOut";
    String NOT_EXIST = "notExist";
    String NO_SIGNAL = "noSignal";
    String ERROR = "error";
    String UNKNOWN = "unknown";
}
