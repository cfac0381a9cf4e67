/*
 * Int codes 0x01 to 0x07, one per detection feature, with zero unassigned.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：自定义智能类型
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CustomIntelligenceType {
    /**
     * ADAS 0x01 and DBA 0x02 differ from AudioOutput's ADAS 0 and DBA 1, so the two sets are not
     * interchangeable.
     */
    int ADAS = 0x01; //高级辅助驾驶
    int DBA = 0x02; //驾驶员报警
    int BSD = 0x03; //盲区侦测
    int FACE_DETECT = 0x04; //人脸识别检测
    int PLATE_NUMBER_RECOGNITION = 0x05; //车牌识别
    int WHD = 0x06; //车宽预警
    int PFS = 0x07; //禁止频繁变道...
}
