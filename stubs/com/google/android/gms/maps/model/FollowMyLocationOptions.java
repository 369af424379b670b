/* Stand-in for the Google Maps SDK (play-services-maps 19.0.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.maps.model;

public final class FollowMyLocationOptions {
    private final Float zoomLevel;
    private FollowMyLocationOptions(Float zoomLevel) { this.zoomLevel = zoomLevel; }
    public Float getZoomLevel() { return zoomLevel; }
    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private Float zoomLevel;
        public Builder setZoomLevel(Float zoom) { zoomLevel = zoom; return this; }
        public FollowMyLocationOptions build() { return new FollowMyLocationOptions(zoomLevel); }
    }
}
