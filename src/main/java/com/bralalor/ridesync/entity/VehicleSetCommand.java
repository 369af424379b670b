/*
 * Integer constants name a vehicle setting, and the string constants after each one are the values
 * that setting takes. For example, MILEAGE_UNIT 2 is paired with KM "1" or MILE "2", and the two
 * light settings use "1" to turn on and "0" to turn off.
 */
package com.bralalor.ridesync.entity;

/**
 * 设置车辆类型
 */
public interface VehicleSetCommand {

    /**
     * 最高速度
     */
    int MAX_SPEED = 1;

    /**
     * 公英里
     */
    int MILEAGE_UNIT = 2;
    String KM = "1";
    String MILE = "2";

    /**
     * 摄氏华氏单位
     */
    int TEMPERATURE_UNIT = 3;

    String C = "1";
    String F = "2";

    int LANGUAGE = 4; //语言

    String CH = "1";
    String EN = "2";

    int TIME_FORMAT = 5; //时间单位

    String H12 = "1";
    String H24 = "2";

    //最小油量提醒
    int MIN_OIL_NOTICE = 6;

    //开启转向灯
    String OPEN_TURNING_LIGHT = "1";
    String CLOSE_TURNING_LIGHT = "0";

    //自动开启闪光信号灯
    int AUTO_OPEN_TURNING_LIGHT = 7;

    //开启大灯提醒
    String OPEN_BIG_LIGHT = "1";
    String CLOSE_BIG_LIGHT = "0";

    //自动开启大灯
    int AUTO_OPEN_BIG_LIGHT = 8;

    /**
     * No value constants are declared for this code here.
     */
    int OAT = 10; //车外温度

}
