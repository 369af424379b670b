/*
 * Single-byte control codes declared as interface constants, so each is implicitly public static
 * final. The values run from 0x5A to 0x79. keep_auth alone is declared int, so passing it where a
 * byte is expected, as in setControlCode, needs a cast.
 */
package com.bralalor.ble.frame;

/**
 * 服务端控制码
 */
public interface TboxControlCode {
    /**
     * 身份鉴权码1
     */
    byte auth_package = 0x5A;
    /**
     * 服务端控制码2
     */
    byte tbox_num = 0x5B;
    /**
     * 服务端控制码3
     */
    byte random_num = 0x5C;
    /**
     *  服务端控制码4
     */
    byte tbox_auth_resule = 0x5D;

    /**
     * 主题
     */
    byte THEME = 0x65;
    /**
     * 导航
     */
    byte NAVI = 0x66;
    byte PREFERENCE = 0x68;
    /**
     * 锁车控制
     */
    byte lock_control = 0x67;
    /**
     * 设置界面 单位切换
     */
    byte DISPLAY_UNITS = 0x69;

    /**
     * 维持鉴权码,控制码
     */
    int keep_auth = 0x6C;
    /**
     * 灯光控制
     */
    byte light_conrtol = 0x6B;
    /**
     * 查找车辆
     */
    byte find_car = 0x6A;

    byte charge_opt = 0x71;
    /**
     * KL15控制
     */
    byte kl15 = 0x79;
}
