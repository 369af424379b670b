/*
 * Singleton that starts and stops location updates for one GPSLocationListener at a time, holding
 * its Activity only weakly. getInstances builds it from the first Activity, which supplies the
 * LocationManager and the defaults of 5000 ms and 1 m. start stores the listener and checks
 * whether the GPS and network providers are on. It then either opens the system location settings,
 * or replays the last known fixes and subscribes a fresh GPSLocation. start calls stop first to
 * drop the previous subscription. setScanSpan and setMinDistance apply at the next update request.
 */
package com.calnevio.lib.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * GPS位置服务管理类。
 */
public class GPSLocationManager {
    /**
     * 定位时间
     */
    private long mMinTime;
    /**
     * 定位距离
     */
    private float mMinDistance;
    /**
     * 定位服务
     */
    private LocationManager locationManager;
    /**
     * 定位信息
     */
    private GPSLocation mGPSLocation;
    /**
     * GPS定位
     */
    private boolean isGpsEnabled;
    /**
     * 网络定位
     */
    private boolean isNetWorkEnabled;
    /**
     * 是否目前使用GPS定位
     */
    private boolean isOPenGps;
    /**
     * 定位回调地址
     */
    private List<GPSLocationListener> listeners = new ArrayList<>();
    /**
     * 定位名称
     */
    private static final String NETWORK_LOCATION_NAME = LocationManager.NETWORK_PROVIDER;
    private static final String GPS_LOCATION_NAME = LocationManager.GPS_PROVIDER;

    /**
     * This lock is taken only when no instance exists yet, around the second null check in
     * getInstances.
     */
    private static Object objLock = new Object();
    private static String mLocateType;
    /**
     * Holds the Activity passed on creation. Once it is collected, the next caller's Activity
     * replaces it.
     */
    private static GPSLocationManager gpsLocationManager;
    /**
     * The reference is weak so the singleton does not keep a finished Activity alive. start and
     * stop return early when get() yields null.
     */
    private WeakReference<Activity> mContext;

    private GPSLocationManager(Activity context) {
        initData(context);
    }

    /**
     * 初始化gps和网络定位。
     *
     * @param context 上下文。
     */
    private void initData(Activity context) {
        // locationManager comes from this first Activity only; later Activity swaps in
        // getInstances keep this service handle.
        mContext = new WeakReference<>(context);
        if (mContext.get() != null) {
            locationManager = (LocationManager) mContext.get().getSystemService(Context.LOCATION_SERVICE);
        }
        isOPenGps = true;
        mMinTime = 5000L;
        mMinDistance = 1;
        // Asks for the best currently enabled provider that offers fine accuracy without cost.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setCostAllowed(false);
        mLocateType = locationManager.getBestProvider(criteria, true);
    }

    /**
     * The Activity argument is used on the first call and again once the held Activity has been
     * collected. Later callers get the existing instance.
     */
    public static GPSLocationManager getInstances(Activity context) {
        if (gpsLocationManager == null) {
            synchronized (objLock) {
                if (gpsLocationManager == null) {
                    gpsLocationManager = new GPSLocationManager(context);
                }
            }
        }
        if (gpsLocationManager.mContext.get() == null) {
            gpsLocationManager.mContext = new WeakReference<>(context);
        }
        return gpsLocationManager;
    }

    /**
     * 开始GPS定位。
     */
    public void start(GPSLocationListener listener) {
        // For the same listener, this skips re-creation and just replays the last fixes and
        // requests updates again. A different listener clears the list and goes through a full
        // start with the last isOPenGps value.
        if (listeners.contains(listener)) {
            observeAndRequestLocation();
            return;
        }
        listeners.clear();
        listeners.add(listener);
        start(listener, isOPenGps);
    }

    /**
     * 开始GPS定位。
     *
     * @param isOpenGps 是否启动GPS定位
     */
    public void start(GPSLocationListener listener, boolean isOpenGps) {
        this.isOPenGps = isOpenGps;
        // The isOPenGps flag is saved even when this returns early because the Activity is gone.
        if (mContext.get() == null) {
            return;
        }

        // stop has to run before mGPSLocation is replaced, because it unregisters the old object
        // by reference.
        stop();
        mGPSLocation = new GPSLocation(listener);
        // GPS定位是否可用
        isGpsEnabled = locationManager.isProviderEnabled(GPS_LOCATION_NAME);
        // 网络定位是否可用
        isNetWorkEnabled = locationManager.isProviderEnabled(NETWORK_LOCATION_NAME);
        // 检查定位是否可以使用
        if (!isGpsEnabled && isOpenGps && !isNetWorkEnabled) {
            // 调起定位设置页面
            openGPS();
        } else {
            // This branch is reached when either provider is on, or when both are off but
            // isOpenGps is false; in the latter case a request is still attempted.
            observeAndRequestLocation();
        }
    }

    /**
     * 观察位置并请求。
     */
    private void observeAndRequestLocation() {
        // Without fine or coarse permission this returns silently: nothing is replayed or
        // subscribed, and the listener gets no callback.
        if (ActivityCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The network fix is replayed before the GPS fix, so the listener may get two
        // UpdateLocation calls; the second already weighs both. A null last-known fix is ignored
        // by onLocationChanged.
        Location lastNetworkLocation = locationManager.getLastKnownLocation(NETWORK_LOCATION_NAME);
        Location lastGpsLocation = locationManager.getLastKnownLocation(GPS_LOCATION_NAME);
        // 位置更新
        mGPSLocation.onLocationChanged(lastNetworkLocation);
        mGPSLocation.onLocationChanged(lastGpsLocation);
        // The network provider is used only when GPS is off and network is on; otherwise GPS is
        // requested. Any exception from the request is logged and swallowed.
        try {
            // 调用请求位置更新方法
            String provider = !locationManager.isProviderEnabled(GPS_LOCATION_NAME)
                    && locationManager.isProviderEnabled(NETWORK_LOCATION_NAME) ? NETWORK_LOCATION_NAME : GPS_LOCATION_NAME;
            locationManager.requestLocationUpdates(provider, mMinTime, mMinDistance, mGPSLocation);
        } catch (Exception e) {
            Log.e("GPS", "定位打开失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 定位是否可用
     *
     * @return GPS或网络定位是否打开
     */
    public boolean isGpsEnabled() {
        // Returns true when either the GPS or the network provider is on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 调用系统自带GPS界面
     */
    public void openGPS() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings screen returns to the held Activity's onActivityResult with request code 0.
        mContext.get().startActivityForResult(intent, 0);
    }

    /**
     * 停止定位
     */
    public void stop() {
        // removeUpdates runs only when the Activity is still held and at least one location
        // permission is granted; otherwise stop does nothing.
        if (mContext.get() == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null && mGPSLocation != null) {
            //删除监听的Listener
            locationManager.removeUpdates(mGPSLocation);
        }
    }

    public void kalmanStart(GPSLocationListener listener, boolean isOpenGps) {

    }

    /**
     * 设置最小距离
     *
     * @param distance 更新最小距离
     */
    public void setMinDistance(float distance) {
        // The value is stored only; a running subscription keeps the old distance until updates
        // are requested again.
        this.mMinDistance = distance;
    }

    /**
     * 设置扫描时间
     *
     * @param time 更新频率
     */
    public void setScanSpan(long time) {
        // Like the distance, the new interval in milliseconds takes effect at the next
        // requestLocationUpdates call.
        this.mMinTime = time;
    }
}
