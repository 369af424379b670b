// Stand-in for mapbox-java directions (com.mapbox.api.directions.v5): not the real library; a bearing and its tolerance for a route coordinate.
package com.mapbox.api.directions.v5.models;

public final class Bearing {
    private final double angle, degrees;

    private Bearing(double angle, double degrees) { this.angle = angle; this.degrees = degrees; }

    public double angle() { return angle; }
    public double degrees() { return degrees; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private double angle, degrees;

        public Builder angle(double angle) { this.angle = angle; return this; }
        public Builder degrees(double degrees) { this.degrees = degrees; return this; }
        public Bearing build() { return new Bearing(angle, degrees); }
    }
}
