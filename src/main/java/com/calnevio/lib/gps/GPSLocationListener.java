package com.calnevio.lib.gps;

import android.location.Location;
import android.os.Bundle;

/**
 * GPSLocationManagerListener
 *
 */
public interface GPSLocationListener {
    /**
     * 获取新的定位信息
     *
     * @param location 定位
     */
    void UpdateLocation(Location location);

    /**
     * 获取GPS可见卫星的数量
     *
     * @param provider 定位来源
     * @param status   GPS卫星状态
     * @param extras   参数
     */
    void UpdateStatus(String provider,int status, Bundle extras);

    /**
     * 获取提供者状态
     *
     * @param status GPS可用性
     */
    void UpdateGPSProviderStatus(int status);
}
