/* Stand-in for the Google Places SDK (not served; it builds on play-services-maps and Google Play services, absent here): not the real library; only the members this app calls. Searches the places it is given (assets/places.json). */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.CircularBounds;

public final class FindAutocompletePredictionsRequest {
    final String query;
    final LatLng origin;
    final CircularBounds locationBias;
    private FindAutocompletePredictionsRequest(Builder b) { query = b.query; origin = b.origin; locationBias = b.bias; }
    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String query;
        private LatLng origin;
        private CircularBounds bias;
        public Builder setSessionToken(AutocompleteSessionToken token) { return this; }
        public Builder setLocationBias(CircularBounds bounds) { bias = bounds; return this; }
        public Builder setQuery(String q) { query = q; return this; }
        public Builder setOrigin(LatLng latLng) { origin = latLng; return this; }
        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(this); }
    }
}
