package com.calverel.library.annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Vehicle {
    /**
     * UNKNOWN is 0 here, unlike most sets in this package, where it is -1.
     */
    int UNKNOWN = 0x00;
    int SMALL = 0x01; //小型车
    int BIG = 0x02; //大型车
    int TRAILER = 0x03; //挂车
    int OPT_PASSAGE_CAR = 0x04;    //大型轿车
    int DANGER = 0x05;    //危险品车
    int TRUCK = 0x06;    //货车
    int HEAVY_BOX_TRUCK = 0x07;    //重型厢式货车
    int SCHOOL = 0x08;    //中小学专用车
    int SPECIAL_ENGINEER = 0x09; //特殊工程车
    int HEAVY_DUTY = 0x0A; //中型货车
    int SEMI_TRAILER_TRACTOR = 0x0B;    //半挂牵引车
    int BULD_MATERIAL = 0x0C;      //建材专用车（水泥罐车）
    int COACH = 0x0D; //长途卧铺客车
    int SMALL_BLACK = 0x0E; //小型黑牌车
    int POLICE = 0x0F;   //公安警车
    int ONE_LINE_2012 = 0x10;    //1行2012
    int PERSONALIZED_02 = 0x11;    //自编号02
    int BIG_FRONT = 0x12; //大型前部黄标志
    int BIG_REAR = 0x13;    //大型后部黄标志
    /**
     * YELLOW_AGRICULTURE_1225 and _1325 carry the same note but have distinct codes, 0x14 and
     * 0x1A.
     */
    int YELLOW_AGRICULTURE_1225 = 0x14;    //农用拖拉机
    int MOTORCYCLE = 0x15;    //摩托车
    /**
     * These are listed out of numeric order, 0x17 before 0x16, so check both when adding codes.
     */
    int ONE_LINE_WJ = 0x17;    //1行武警
    int TWO_LINE_2012 = 0x16;    //2行2012
    int TWO_LINE_WJ = 0x18;    //2行武警
    int TRACTOR = 0x19;    //拖拉机
    int YELLOW_AGRICULTURE_1325 = 0x1A;    //农用拖拉机
    int AVIATION = 0x1B;    //民航
    int CONSULATE = 0x1C;    //领馆
    int NEW_ENERGY_SMALL = 0x1D;    //小型新能源车
    int NEW_ENERGY_BIG = 0x1E;    //大型新能源车
    int EMERGENCY = 0X1F;    // 应急车辆
    int HK_MACAO_ENTRY_EXIT = 0X20;// 港澳出入境车辆
}
