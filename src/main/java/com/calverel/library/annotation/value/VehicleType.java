/*
 * Int codes 0 to 8 for a detected road user's class. UNKNOWN is 0 and INVALID is 1, so real
 * classes start at 2.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface VehicleType {
    int UNKNOWN = 0;//未知
    int INVALID = 1;//无效车辆
    /**
     * SMALL is 2 here but 0x01 in Vehicle, so the two sets do not share numbers.
     */
    int SMALL = 2;//小型车辆
    int BIG = 3;//大型车辆
    int MOTORCYCLE = 4;//摩托车
    int PEDESTRIAN = 5;//行人
    int NON_FOUR_WHEELED_VEHICLE = 6;//非四车轮车辆
    int TWO_WHEEL_VEHICLE = 7;//两轮车
    int THREE_WHEEL_VEHICLE = 8;//三轮车
}
