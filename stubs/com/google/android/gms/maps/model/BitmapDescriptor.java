/* Stand-in for the Google Maps SDK (play-services-maps 19.0.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.maps.model;

/** A marker icon: a drawable resource id. */
public final class BitmapDescriptor {
    final int resourceId;
    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }
    public int getResourceId() { return resourceId; }
}
