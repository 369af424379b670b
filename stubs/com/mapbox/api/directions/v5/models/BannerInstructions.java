// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; the banner shown before a maneuver.
package com.mapbox.api.directions.v5.models;

public final class BannerInstructions {
    private final double distanceAlongGeometry;
    private final BannerText primary;

    public BannerInstructions(double distanceAlongGeometry, BannerText primary) { this.distanceAlongGeometry = distanceAlongGeometry; this.primary = primary; }

    public double distanceAlongGeometry() { return distanceAlongGeometry; }
    public BannerText primary() { return primary; }
}
