/*
 * Int codes for ADAS alarm kinds, kept as constants on an annotation with CLASS retention, so the
 * annotation stays in class files but is not visible at run time. Each kind has a level-one and a
 * level-two code, and ALL 0x63 stands apart.
 */
package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ADAS {
    /**标准报警*/
    int FCW_LEVEL_ONE = 0x00;//前向碰撞一级；
    /**
     * For the first four kinds, level two sits 4 above level one, e.g. FCW 0x00 to 0x04 and PCW
     * 0x03 to 0x07.
     */
    int FCW_LEVEL_TWO = 0x04;//前向碰撞二级；
    int LDW_LEVEL_ONE = 0x01;//车道偏离一级；
    int LDW_LEVEL_TWO = 0x05;//车道偏离二级；
    int HMW_LEVEL_ONE = 0x02;
    int HMW_LEVEL_TWO = 0x06;
    int PCW_LEVEL_ONE = 0x03;//行人碰撞一级；
    int PCW_LEVEL_TWO = 0x07;//行人碰撞二级；
    /**
     * From here on, each pair is adjacent, with level two one above level one, up to 0x17.
     */
    int TSR_LEVEL_ONE = 0x08;//交通标志识别一级；
    int TSR_LEVEL_TWO = 0x09;//交通标志识别二级；

    int PSCW_WARN_LEVEL_ONE = 0x0A;
    int PSCW_WARN_LEVEL_TWO = 0x0B;
    int RRL_LEVEL_ONE = 0x0C;
    int RRL_LEVEL_TWO = 0x0D;
    int ZD_LEVEL_ONE = 0x0E;
    int ZD_LEVEL_TWO = 0x0F;

    int SLW_LEVEL_ONE = 0x10;
    int SLW_LEVEL_TWO = 0x11;
    int PSCW_ALARM_LEVEL_ONE = 0x12;
    int PSCW_ALARM_LEVEL_TWO = 0x13;
    int FCL_LEVEL_ONE = 0x14;
    int FCL_LEVEL_TWO = 0x15;
    int TLD_LEVEL_ONE = 0x16;
    int TLD_LEVEL_TWO = 0x17;

    /**其他*/
    int ALL = 0x63;//所有
}
