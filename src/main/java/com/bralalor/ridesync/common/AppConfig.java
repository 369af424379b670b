package com.bralalor.ridesync.common;

/**
 * Where the app's servers are. These are settings, not hosts: each one is read from a system
 * property and defaults to this machine, where the backend stand-in (stubs/backend) listens.
 * Tests point them elsewhere (e.g. a MockWebServer) with System.setProperty before the services
 * are built (ApiManager caches them; remakeAllService rebuilds).
 */
public class AppConfig {
    /** Default backend: the stand-in on this machine, port 18090. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18090/";

    /** Base of the Retrofit services (fuel-user/..., fuel-vehicle/..., fuel-rides/...). */
    public static String getBaseUrl() {
        return System.getProperty("ridesync.baseUrl", DEFAULT_BASE_URL);
    }

    /** Base of the origin (area code) service; the same server unless set apart. */
    public static String getOriginUrl() {
        return System.getProperty("ridesync.originUrl", getBaseUrl());
    }

    /** Mapbox search and geocoding API base. */
    public static final String MAPBOX_URL = System.getProperty("ridesync.mapboxUrl", getBaseUrl() + "mapbox/");

    /** H5 pages ("/app/feedback", ...), without a trailing slash; the backend's server unless set apart. */
    public static final String BASE_WEB_URL = System.getProperty("ridesync.webUrl", getBaseUrl().replaceAll("/+$", ""));

    /** Navigation guide page, followed by the language code. */
    public static final String NAVI_GUID_URL = BASE_WEB_URL + "/app/navigation-guide?locale=";

    /** Electronic instruction PDF, followed by its id. */
    public static final String PDF_URL = BASE_WEB_URL + "/app/instruction-pdf?id=";
}
