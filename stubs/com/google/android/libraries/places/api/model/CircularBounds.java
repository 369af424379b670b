/* Stand-in for the Google Places SDK (not served; it builds on play-services-maps and Google Play services, absent here): not the real library; only the members this app calls. Searches the places it is given (assets/places.json). */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class CircularBounds {
    private final LatLng center;
    private final double radius;
    private CircularBounds(LatLng center, double radius) { this.center = center; this.radius = radius; }
    public static CircularBounds newInstance(LatLng center, double radiusMeters) { return new CircularBounds(center, radiusMeters); }
    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
}
