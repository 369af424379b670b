// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; one step of a route leg.
package com.mapbox.api.directions.v5.models;

import com.mapbox.geojson.Point;
import java.util.List;

public final class LegStep {
    private final double distance, duration;
    private final String name, drivingSide;
    private final StepManeuver maneuver;
    private final List<Point> geometry;

    /**
     * Built by this public constructor with geometry as a point list; the real class uses a
     * builder and gives an encoded polyline string.
     */
    public LegStep(double distance, double duration, String name, String drivingSide, StepManeuver maneuver, List<Point> geometry) {
        this.distance = distance; this.duration = duration; this.name = name; this.drivingSide = drivingSide;
        this.maneuver = maneuver; this.geometry = geometry;
    }

    public double distance() { return distance; }
    public double duration() { return duration; }
    public String name() { return name; }
    public String drivingSide() { return drivingSide; }
    public StepManeuver maneuver() { return maneuver; }
    public List<Point> geometryPoints() { return geometry; }
}
