/* Stand-in for the Google Maps SDK (play-services-maps 19.0.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom, 0f); }
    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(latLng, null, 0f); }
    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom, 0f); }
    public static CameraUpdate zoomBy(float amount) { return new CameraUpdate(null, null, amount); }
}
