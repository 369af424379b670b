/*
 * Setting codes and their string values. Codes 1 to 10 match those in the entity package's
 * VehicleSetCommand, and this copy adds location reporting (11), beginner mode (12), shock (13)
 * and OIL (14).
 */
package com.bralalor.ridesync.entity.req;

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

    int OAT = 10; //车外温度

    //车辆位置上报
    int REPORT_VEHICLE_LOCATION = 11;

    /**
     * Location reporting follows the same "1" on, "0" off pattern as the light settings.
     */
    String REPORT_VEHICLE_LOCATION_ON = "1"; //开启
    String REPORT_VEHICLE_LOCATION_OFF = "0"; //关闭

    //是否开启Beginner mode
    int BEGINNER_MODE = 12;
    /**
     * Beginner mode takes "1" or "2" rather than an on/off pair.
     */
    String BEGINNER_MODE_50 = "1";
    String BEGINNER_MODE_90 = "2";

    //震动
    int SHOCK = 13;

    /**
     * OIL and SHOCK have no value constants declared here.
     */
    int OIL = 14;
}
