/*
 * Holds one lazily created client per HTTP service interface, each made by the shared
 * NetWorkManager against a URL read from AppConfig at the moment of creation. The singleton's
 * constructor registers the login token once, before any client can be built. Because a cached
 * client keeps the URL it was created with, remakeAllService re-creates some clients so they pick
 * up a changed base URL, while getProtocolService never caches at all.
 */
package com.bralalor.ridesync.manage;

import com.calnevio.lib.net.NetWorkManager;
import com.bralalor.ridesync.api.DownloadService;
import com.bralalor.ridesync.api.MapboxApi;
import com.bralalor.ridesync.api.OriginService;
import com.bralalor.ridesync.api.ProtocolService;
import com.bralalor.ridesync.api.UploadService;
import com.bralalor.ridesync.api.UserService;
import com.bralalor.ridesync.api.VehicleService;
import com.bralalor.ridesync.aws.AMSS3Service;
import com.bralalor.ridesync.common.AppConfig;

/**
 * http服务类管理
 */
public class ApiManager {
    private static ApiManager s_Instance;

    private UserService mUserService;
    private OriginService mOriginService;
    private VehicleService mVehicleService;
    private UploadService mUploadService;
    private DownloadService mDownloadService;
    private MapboxApi mMapboxApi;
    private AMSS3Service mAMSS3Service;
    private ProtocolService mProtocolService;

    private ApiManager() {
        // Every service built here sends the login token of UserInfoManage and reports a 401 to it.
        NetWorkManager.getInstance().setToken(UserInfoManage.INSTANCE);
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances and register the token
     * twice.
     */
    public synchronized static ApiManager getInstance() {
        if (s_Instance == null) {
            s_Instance = new ApiManager();
        }
        return s_Instance;
    }

    public UserService getUserService() {
        // Created on first use; later calls return the same client even if AppConfig.getBaseUrl()
        // has changed since.
        if (null == mUserService) {
            mUserService = NetWorkManager.getInstance().create(AppConfig.getBaseUrl(), UserService.class);
        }
        return mUserService;
    }

    public OriginService getOriginUrlService() {
        if (null == mOriginService) {
            // The only client aimed at AppConfig's origin URL rather than the base URL.
            mOriginService = NetWorkManager.getInstance().create(AppConfig.getOriginUrl(), OriginService.class);
        }
        return mOriginService;
    }

    public VehicleService getVehicleService() {
        if (null == mVehicleService) {
            mVehicleService = NetWorkManager.getInstance().create(AppConfig.getBaseUrl(), VehicleService.class);
        }
        return mVehicleService;
    }

    public AMSS3Service getAMSS3Service() {
        if (null == mAMSS3Service) {
            // Built with createAWS instead of create, still against the base URL.
            mAMSS3Service = NetWorkManager.getInstance().createAWS(AppConfig.getBaseUrl(), AMSS3Service.class);
        }
        return mAMSS3Service;
    }

    public UploadService getFileUploadService() {
        if (mUploadService == null) {
            mUploadService = NetWorkManager.getInstance().create(AppConfig.getBaseUrl(), UploadService.class);
        }
        return mUploadService;
    }

    public DownloadService getFileDownLoadService() {
        if (mDownloadService == null) {
            mDownloadService = NetWorkManager.getInstance().create(AppConfig.getBaseUrl(), DownloadService.class);
        }
        return mDownloadService;
    }

    public MapboxApi getMapboxApi() {
        if (mMapboxApi == null) {
            // Uses the Mapbox URL setting (AppConfig.MAPBOX_URL, read once when AppConfig loads).
            mMapboxApi = NetWorkManager.getInstance().create(AppConfig.MAPBOX_URL, MapboxApi.class);
        }
        return mMapboxApi;
    }


    /**
     * Re-creates only the user, vehicle and Mapbox clients; the origin, upload, download and AMSS3
     * clients keep whatever URL they were built with.
     */
    public void remakeAllService() {
        mUserService = NetWorkManager.getInstance().create(AppConfig.getBaseUrl(), UserService.class);
        mVehicleService = NetWorkManager.getInstance().create(AppConfig.getBaseUrl(), VehicleService.class);
        mMapboxApi = NetWorkManager.getInstance().create(AppConfig.MAPBOX_URL, MapboxApi.class);
    }

    public ProtocolService getProtocolService() {
        // No caching here: every call builds a fresh client from the current base URL and
        // overwrites the field.
        mProtocolService = NetWorkManager.getInstance().create(AppConfig.getBaseUrl(), ProtocolService.class);
        return mProtocolService;
    }

}
