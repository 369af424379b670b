/* Stand-in for the Google Maps SDK (play-services-maps 19.0.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
    }
    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void remove() { owner.remove(this); }
}
