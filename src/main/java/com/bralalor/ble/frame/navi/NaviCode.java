package com.bralalor.ble.frame.navi;

public interface NaviCode {
    /**
     * 导航状态
     */
    //上位机下发导航状态(发送）
    byte state = 0x78;
    //distance 上位机下发导航距离(发送）
    byte distance = 0x7A;

    /**导航方向图标*/
    byte direction = 0x79;
    /**
     * 导航剩余距离
     */
    byte remainDistance = 0x7C;
    /**
     * 导航剩余时间 预计到达时间  //上位机下发导航预计到达时间(发送）
     */
    byte remainTime = 0x7D;
    /**
     * 路名
     */
    byte nextRoadName = 0x7B;
    /**
     * 时间
     */
    byte time = 0x7E;

}
