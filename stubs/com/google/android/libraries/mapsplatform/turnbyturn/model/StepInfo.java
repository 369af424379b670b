/* Stand-in for the Google Navigation SDK turn-by-turn model (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.mapsplatform.turnbyturn.model;

import android.graphics.Bitmap;

/** One step of a route: the road it runs on, its length and the maneuver picture at its start. */
public class StepInfo {
    private final String fullRoadName;
    private final String simpleRoadName;
    private final Integer distanceFromPrevStepMeters;
    private final int maneuver;
    private final Bitmap maneuverBitmap;

    public StepInfo(String fullRoadName, String simpleRoadName, Integer distanceFromPrevStepMeters, int maneuver, Bitmap maneuverBitmap) {
        this.fullRoadName = fullRoadName;
        this.simpleRoadName = simpleRoadName;
        this.distanceFromPrevStepMeters = distanceFromPrevStepMeters;
        this.maneuver = maneuver;
        this.maneuverBitmap = maneuverBitmap;
    }
    public String getFullRoadName() { return fullRoadName; }
    public String getSimpleRoadName() { return simpleRoadName; }
    public Integer getDistanceFromPrevStepMeters() { return distanceFromPrevStepMeters; }
    public int getManeuver() { return maneuver; }
    public Bitmap getManeuverBitmap() { return maneuverBitmap; }
}
