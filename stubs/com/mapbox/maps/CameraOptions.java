// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; the camera fields to change; null fields keep their value.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * Has no anchor, unlike the Mapbox SDK's CameraOptions, where an anchor sets the screen point that
 * zoom and rotation keep fixed.
 */
public final class CameraOptions {
    private final Point center;
    private final EdgeInsets padding;
    private final Double zoom, bearing, pitch;

    private CameraOptions(Builder b) { center = b.center; padding = b.padding; zoom = b.zoom; bearing = b.bearing; pitch = b.pitch; }

    public Point getCenter() { return center; }
    public EdgeInsets getPadding() { return padding; }
    public Double getZoom() { return zoom; }
    public Double getBearing() { return bearing; }
    public Double getPitch() { return pitch; }

    public Builder toBuilder() { return new Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch); }

    public static final class Builder {
        private Point center;
        private EdgeInsets padding;
        private Double zoom, bearing, pitch;

        public Builder center(Point center) { this.center = center; return this; }
        public Builder padding(EdgeInsets padding) { this.padding = padding; return this; }
        public Builder zoom(Double zoom) { this.zoom = zoom; return this; }
        public Builder bearing(Double bearing) { this.bearing = bearing; return this; }
        public Builder pitch(Double pitch) { this.pitch = pitch; return this; }
        public CameraOptions build() { return new CameraOptions(this); }
    }
}
