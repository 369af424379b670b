/* Stand-in for the Google Maps SDK (play-services-maps 19.0.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.maps.model;

public final class PointOfInterest {
    public final LatLng latLng;
    public final String placeId;
    public final String name;
    public PointOfInterest(LatLng latLng, String placeId, String name) { this.latLng = latLng; this.placeId = placeId; this.name = name; }
}
