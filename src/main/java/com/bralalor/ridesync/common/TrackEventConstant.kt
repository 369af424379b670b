/*
 * Defines named integer codes for tracked actions, grouped by feature: power, remote unlock, speed
 * limits, device binding, map and search APIs, map purchases, points of interest and team riding.
 * Each is a compile-time constant, so its number is copied into calling code, and no two constants
 * share a value.
 */
package com.bralalor.ridesync.common

/**
 * Changing a number here only reaches callers once they are recompiled, because const values are
 * inlined where they are used.
 */
object TrackEventConstant {

    const val SEND_VERIFICATION_CODE = 10900

    const val POWER_ON_SUCCESS = 10926

    /**
     * Codes are not handed out in declaration order, so one cannot be worked out from its
     * neighbour. For example, POWER_ON_FAILURE is 10928, while POWER_OFF_SUCCESS, declared after
     * it, is 10927.
     */
    const val POWER_ON_FAILURE = 10928

    const val POWER_OFF_SUCCESS = 10927

    const val POWER_OFF_FAILURE = 10929

    const val C_REMOTE_UNLOCK = 10918

    const val C_REMOTE_UNLOCK_SUCCESS = 10919

    const val VEHICLE_POWER_ON = 10475

    const val VEHICLE_POWER_OFF = 10476

    /**
     * The three speed-limit levels take consecutive codes 10472 to 10474, just below the power on
     * and off codes 10475 and 10476.
     */
    const val VEHICLE_SETTING_SPEED_LIMIT_L1 = 10472

    const val VEHICLE_SETTING_SPEED_LIMIT_L2 = 10473

    const val VEHICLE_SETTING_SPEED_LIMIT_L3 = 10474

    const val MOTO_4G_UNLOCK = 10572

    // BIND_TBOX
    const val BIND_TBOX = 10224

    // SCANTHETBOX
    const val SCANTHETBOX = 10225


    // HOME_HOWTOINSTALL
    const val HOME_HOWTOINSTALL = 10223

    const val CONFIRMBINDINGTBOX = 10226

    // MODELS_VIEW_MODEL
    const val MODELS_VIEW_MODEL_CODE = 10250

    // MODELS_VIEW_HOME_PAGE
    const val MODELS_VIEW_HOME_PAGE_CODE = 10251

    // GOOGLE_MOTO_PLAY
    const val GOOGLE_MOTO_PLAY_1 = 10234

    const val GOOGLE_MOTO_PLAY_2 = 10235

    const val GOOGLE_MOTO_PLAY_3 = 10236

    const val GOOGLE_MOTO_PLAY_4 = 10237

    const val GOOGLE_MOTO_PLAY_5 = 10238

    const val GOOGLE_MOTO_PLAY_6 = 10239

    const val GOOGLE_MOTO_PLAY_7 = 10240

    const val GOOGLE_MOTO_PLAY_8 = 10241

    const val GOOGLE_MOTO_PLAY_9 = 10242

    const val GOOGLE_MOTO_PLAY_10 = 10243

    const val GOOGLE_MOTO_PLAY_11 = 10244

    const val GOOGLE_MOTO_PLAY_12 = 10245

    const val GOOGLE_MOTO_PLAY_13 = 10246

    const val GOOGLE_MOTO_PLAY_14 = 10247

    const val GOOGLE_MOTO_PLAY_15 = 10248

    /**
     * The run breaks here: entry 15 is 10248 but entry 16 is 10278. So 10233 + n gives the code
     * for entry n only up to 15.
     */
    const val GOOGLE_MOTO_PLAY_16 = 10278

    const val GOOGLE_MOTO_PLAY_17 = 10279

    // SEARCH_BOX_API
    const val SEARCH_BOX_API_CODE = 10935

    const val RASTER_TILES_API_CODE = 10938

    const val GEOCODING_API_CODE = 10936

    const val VECTOR_TILES_API_CODE = 10937

    const val MAPBOX_USE_API_CODE = 10939

    const val SEARCH_BOX_API_RETRIEVE_CODE = 10984

    const val EXPIRE_BIND_CLICK_CODE = 10943

    const val MAP_BUY_CLICK_CODE = 10944

    const val MAP_BUY_RECORD_CLICK_CODE = 10945

    const val MAP_BUY_PAY_CLICK_CODE = 10946

    const val MAP_BUY_PAY_SUCCESS_CODE = 10947

    const val MAP_ORDER_REFUND_SUCCESS_CODE = 10948

    const val TRACK_CLICK_CODE = 10949

    const val OFFLINE_MAP_DOWNLOAD_ENTRY_CLICK_CODE = 10950

    const val OFFLINE_MAP_DOWNLOAD_CLICK_CODE = 10951

    /**
     * These three are declared in descending order, from 10942 down to 10940.
     */
    const val EXPIRE_BUY_CLICK_CODE = 10942

    const val TRIAL_BUY_CLICK_CODE = 10941

    const val RIDES_CLICK_CODE = 10940

    // map - POI
    const val INTEREST_POINT_ADD_CODE = 10952

    const val LOCATION_FEEDBACK_CODE = 10953

    const val LOCATION_NAVIGATION_CODE = 10954

    // RIDES - TEAM RIDING
    const val TEAM_RIDING_CODE = 10955

    /**
     * Team riding codes run without gaps from 10955 to 10962, ending at SHARE_TEAM_CODE.
     */
    const val CREATE_TEAM_CODE = 10956

    const val SEARCH_TEAM_CODE = 10957

    const val FAVORITE_RIDES_CODE = 10958

    const val MY_RECORDS_RIDES_CODE = 10959

    const val RIDES_FOLLOW_CODE = 10960

    const val RIDES_FOLLOW_CONFIRM_CODE = 10961

    const val SHARE_TEAM_CODE = 10962
}
