/*
 * Int codes passed to GPSLocationListener.UpdateGPSProviderStatus. GPSLocation sends 0 and 1 from
 * its provider enable and disable callbacks, and 2 to 4 from onStatusChanged, where they map the
 * LocationProvider statuses.
 */
package com.calnevio.lib.gps;

public class GPSProviderStatus {

    /**
     * 可用，可用GPS位置服务
     */
    public static final int GPS_ENABLED = 0;

    /**
     * 禁用，可用GPS位置服务
     */
    public static final int GPS_DISABLED = 1;

    /**
     * 提供商停止上千的暂停超过了合理的时间
     */
    public static final int GPS_OUT_OF_SERVICE = 2;

    /**
     * 提供商现在是提供出于外的暂时停止服务
     */
    public static final int GPS_TEMPORARILY_UNAVAILABLE = 3;

    /**
     * 提供商是服务并且可见
     */
    public static final int GPS_AVAILABLE = 4;
}
