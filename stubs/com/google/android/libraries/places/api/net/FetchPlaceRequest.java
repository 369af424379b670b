/* Stand-in for the Google Places SDK (not served; it builds on play-services-maps and Google Play services, absent here): not the real library; only the members this app calls. Searches the places it is given (assets/places.json). */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;
import java.util.List;

public final class FetchPlaceRequest {
    final String placeId;
    final List<Place.Field> fields;
    private FetchPlaceRequest(String placeId, List<Place.Field> fields) { this.placeId = placeId; this.fields = fields; }
    public static FetchPlaceRequest newInstance(String placeId, List<Place.Field> fields) { return new FetchPlaceRequest(placeId, fields); }
}
