// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; the constants the app uses.
package com.mapbox.api.directions.v5;

public final class DirectionsCriteria {
    public static final String PROFILE_DRIVING = "driving";
    public static final String PROFILE_DRIVING_TRAFFIC = "driving-traffic";
    public static final String PROFILE_WALKING = "walking";
    public static final String PROFILE_CYCLING = "cycling";
    public static final String IMPERIAL = "imperial";
    public static final String METRIC = "metric";
    public static final String OVERVIEW_FULL = "full";

    private DirectionsCriteria() {}
}
