/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

import com.google.android.gms.maps.model.LatLng;

/** A destination: a place id (resolved from the given place data) or a position. */
public class Waypoint {
    final String placeId;
    final LatLng position;
    final String title;
    private Waypoint(Builder b) { placeId = b.placeId; position = b.position; title = b.title; }
    public String getPlaceId() { return placeId; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private String placeId;
        private LatLng position;
        private String title;
        public Builder setPlaceIdString(String id) { placeId = id; return this; }
        public Builder setLatLng(double lat, double lng) { position = new LatLng(lat, lng); return this; }
        public Builder setTitle(String t) { title = t; return this; }
        public Waypoint build() { return new Waypoint(this); }
    }
}
