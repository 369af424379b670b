/* Stand-in for the Google Places SDK (not served; it builds on play-services-maps and Google Play services, absent here): not the real library; only the members this app calls. Searches the places it is given (assets/places.json). */
package com.google.android.libraries.places.api.net;

import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Matches the query against the names and addresses of the given places. Places inside the location
 * bias come first, then by distance from the origin; at most 5 predictions, as the real service.
 */
public class PlacesClient {
    public static final int STATUS_NOT_FOUND = 9011;
    public static final int STATUS_INVALID_REQUEST = 9012;
    private final List<Place> places;

    public PlacesClient(List<Place> places) { this.places = places; }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.query == null ? "" : request.query.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) return Tasks.forException(new ApiException(new Status(STATUS_INVALID_REQUEST, "empty query")));
        List<AutocompletePrediction> found = new ArrayList<>();
        for (Place p : places) {
            int at = p.getName().toLowerCase(Locale.ROOT).indexOf(query);
            boolean inAddress = p.getAddress() != null && p.getAddress().toLowerCase(Locale.ROOT).contains(query);
            if (at < 0 && !inAddress) continue;
            Integer distance = request.origin == null ? null : (int) meters(request.origin, p.getLatLng());
            found.add(new AutocompletePrediction(p, distance, at, query.length()));
        }
        found.sort(Comparator.comparing((AutocompletePrediction a) -> !insideBias(request, a.getPlaceId()))
                .thenComparing(a -> a.getDistanceMeters() == null ? Integer.MAX_VALUE : a.getDistanceMeters()));
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found.subList(0, Math.min(5, found.size()))));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place p : places) {
            if (p.getId().equals(request.placeId)) return Tasks.forResult(new FetchPlaceResponse(p));
        }
        return Tasks.forException(new ApiException(new Status(STATUS_NOT_FOUND, "NOT_FOUND: " + request.placeId)));
    }

    private boolean insideBias(FindAutocompletePredictionsRequest request, String placeId) {
        if (request.locationBias == null) return true;
        for (Place p : places) {
            if (p.getId().equals(placeId)) return meters(request.locationBias.getCenter(), p.getLatLng()) <= request.locationBias.getRadius();
        }
        return false;
    }

    private static float meters(LatLng a, LatLng b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }
}
