// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; limits for the camera.
package com.mapbox.maps;

/**
 * Holds bounds and zoom limits only, while the Mapbox SDK's builder also takes minimum and maximum
 * pitch.
 */
public final class CameraBoundsOptions {
    private final CoordinateBounds bounds;
    private final Double minZoom, maxZoom;

    private CameraBoundsOptions(Builder b) { bounds = b.bounds; minZoom = b.minZoom; maxZoom = b.maxZoom; }

    public CoordinateBounds getBounds() { return bounds; }
    public Double getMinZoom() { return minZoom; }
    public Double getMaxZoom() { return maxZoom; }

    public static final class Builder {
        private CoordinateBounds bounds;
        private Double minZoom, maxZoom;

        public Builder bounds(CoordinateBounds bounds) { this.bounds = bounds; return this; }
        public Builder minZoom(Double minZoom) { this.minZoom = minZoom; return this; }
        public Builder maxZoom(Double maxZoom) { this.maxZoom = maxZoom; return this; }
        public CameraBoundsOptions build() { return new CameraBoundsOptions(this); }
    }
}
