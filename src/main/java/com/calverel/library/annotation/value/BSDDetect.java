/*
 * Int codes for the kind of object blind-spot detection reports. They are numbered 1 to 5, so zero
 * is left unassigned.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：盲区侦测
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface BSDDetect {
    int PEDESTRIAN = 1;//行人
    int BICYCLE = 2;//自行车
    int MOTORCYCLE = 3;//摩托车
    int MOTOR_VEHICLE = 4;//机动车
    int NON_MOTOR_VEHICLE = 5;//非机动车
}
