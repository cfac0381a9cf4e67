package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：DBA  驾驶员报警
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DBA {
    /**标准报警*/
    int FATIGUE = 0x00;//疲劳驾驶；
    int CALL = 0x01;//接打手机；
    int SMOKE = 0x02;//抽烟驾驶；
    int DISTRACTION = 0x03;//分神驾驶；
    int DEPARTURE = 0x04;//驾驶员异常-去除该点；
    int HIDE = 0x05;//遮挡摄像头
    int NO_SEAT_BELT = 0x06;//未系安全带
    /**
     * Severe codes follow no single offset: FATIGUE 0x00 pairs with 0x07, and CALL 0x01 with 0x0F.
     */
    int FATIGUE_SECOND = 0x07;//疲劳驾驶（严重）；
    int DISTRACTION_SECOND = 0x08;//分神驾驶（严重）；
    int RAPID_ACCELERATION = 0x09;//急加速；
    int RAPID_DECELERATION = 0x0A;//急减速；
    int RAPID_TURN = 0x0B;//急转弯；
    int DRIVER_ABNORMAL = 0x0C;//驾驶行为异常；
    int DRIVE_TOO_LONG = 0x0D;//连续驾驶时间过长；
    int DRIVER_CHANGED = 0x0E;//更换驾驶员；
    int CALL_SECOND = 0x0F;//接打手机（严重）；
    int SMOKE_SECOND = 0x10;//抽烟驾驶（严重）；
    int DEPARTURE_SECOND = 0x11;//驾驶员异常（严重）；
    int HIDE_SECOND = 0x12;//遮挡摄像头（严重）
    int NO_SEAT_BELT_SECOND = 0x13;//未系安全带（严重）
    /**
     * For RAPID_ACCELERATION through DRIVER_CHANGED, severe is normal plus 0x0B, e.g. 0x09 becomes
     * 0x14.
     */
    int RAPID_ACCELERATION_SECOND = 0x14;//急加速（严重）；
    int RAPID_DECELERATION_SECOND = 0x15;//急减速（严重）；
    int RAPID_TURN_SECOND = 0x16;//急转弯（严重）；
    int DRIVER_ABNORMAL_SECOND = 0x17;//驾驶行为异常（严重）；
    int DRIVE_TOO_LONG_SECOND = 0x18;//连续驾驶时间过长（严重）；
    int DRIVER_CHANGED_SECOND = 0x19;//更换驾驶员（严重）；
    /**
     * Only this pair sits side by side, 0x1A then 0x1B.
     */
    int INFRARED_BLOCK_SUNGLASS = 0x1A;//红外阻断墨镜
    int INFRARED_BLOCK_SUNGLASS_SECOND = 0x1B;//红外阻断墨镜（严重）

    /**其他*/
    int ALL = 0x63;//所有
}
