/*
 * Adapts Android LocationManager callbacks to a GPSLocationListener. It keeps the latest fix from
 * the GPS provider and from the network provider, and on every non-null update passes on whichever
 * of the two is newer. Status, enable and disable callbacks are turned into GPSProviderStatus
 * codes. GPSLocationManager creates one of these per start and registers it for updates. It also
 * feeds the last known fixes in by calling onLocationChanged directly.
 */
package com.calnevio.lib.gps;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

/**
 * GPS定位
 *
 */
public class GPSLocation implements LocationListener {
    private GPSLocationListener mGpsLocationListener;
    // gps定位
    Location gpsLocation = null;
    // 网络定位
    Location networkLocation = null;

    public GPSLocation(GPSLocationListener listener) {
        this.mGpsLocationListener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // A fix from any other provider is not stored, but it still triggers an update with
            // the best of the two saved fixes.
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                gpsLocation = location;
            } else if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
                networkLocation = location;
            }
            // 确定使用那个定位
            // 位置更新
            mGpsLocationListener.UpdateLocation(getBestLocation(gpsLocation, networkLocation));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle bundle) {
        // The raw status is forwarded before the translated code. A status outside the three cases
        // below produces only this raw call.
        mGpsLocationListener.UpdateStatus(provider, status, bundle);

        switch (status) {
            // GPS状态为可见时
            case LocationProvider.AVAILABLE:
                // 当前GPS状态为可见状态
                mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_AVAILABLE);
                break;
            // GPS状态为服务区外时
            case LocationProvider.OUT_OF_SERVICE:
                // 当前GPS状态为服务区外状态
                mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_OUT_OF_SERVICE);
                break;
            // GPS状态为暂停服务时
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                // 当前GPS状态为暂停服务状态
                mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_TEMPORARILY_UNAVAILABLE);
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        // provider被enable时触发此函数，比如GPS被打开
        mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_ENABLED);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // provider被disable时触发此函数，比如GPS被关闭
        mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_DISABLED);
    }

    /**
     * 返回较新的定位
     *
     * @return 定位信息
     */
    private Location getBestLocation(Location gpsLocation, Location networkLocation) {
        Location result;
        // The strictly newer fix wins, and equal times favour the network fix. For example, GPS at
        // 1000 ms and network at 1000 ms returns network; GPS at 1001 ms returns GPS.
        if (gpsLocation != null && networkLocation != null) {
            // 当两个都不为null的时候判断时间
            if (gpsLocation.getTime() > networkLocation.getTime()) {
                // 当gps时间较新时,gps优先
                result = gpsLocation;
            } else {
                // 否则使用network
                result = networkLocation;
            }
        } else if (gpsLocation != null) {
            // gps不为null返回gps
            result = gpsLocation;
        } else if (networkLocation != null) {
            // network不为null返回network
            result = networkLocation;
        } else {
            // 如果两个都为null则返回为null
            result = null;
        }
        // This is null only when neither fix has been saved yet, and UpdateLocation then receives
        // null.
        return result;
    }
}
