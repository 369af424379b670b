// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; the maneuver that starts a step.
package com.mapbox.api.directions.v5.models;

import com.mapbox.geojson.Point;

public final class StepManeuver {
    private final Point location;
    private final String type, modifier, instruction;
    private final double bearingBefore, bearingAfter;

    public StepManeuver(Point location, String type, String modifier, String instruction, double bearingBefore, double bearingAfter) {
        this.location = location; this.type = type; this.modifier = modifier; this.instruction = instruction;
        this.bearingBefore = bearingBefore; this.bearingAfter = bearingAfter;
    }

    public Point location() { return location; }
    public String type() { return type; }
    public String modifier() { return modifier; }
    public String instruction() { return instruction; }
    /**
     * Held as primitives, so these never return null; in the real class a bearing may be absent.
     */
    public Double bearingBefore() { return bearingBefore; }
    public Double bearingAfter() { return bearingAfter; }
}
