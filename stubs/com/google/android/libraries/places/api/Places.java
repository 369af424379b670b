/* Stand-in for the Google Places SDK (not served; it builds on play-services-maps and Google Play services, absent here): not the real library; only the members this app calls. Searches the places it is given (assets/places.json). */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the places the search answers from. They are read at initialisation from the app's asset
 * places.json: an array of {"id","name","address","lat","lng"} objects.
 */
public final class Places {
    public static final String DATA_ASSET = "places.json";
    private static volatile List<Place> sPlaces;

    private Places() {}

    public static boolean isInitialized() { return sPlaces != null; }

    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
        if (TextUtils.isEmpty(apiKey)) throw new IllegalArgumentException("API Key must not be null or empty");
        List<Place> places = new ArrayList<>();
        try (InputStream in = context.getAssets().open(DATA_ASSET)) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                places.add(new Place(o.getString("id"), o.getString("name"), o.optString("address"),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
            }
        } catch (java.io.FileNotFoundException e) {
            // no place data given: searches find nothing
        } catch (Exception e) {
            throw new IllegalStateException("Bad " + DATA_ASSET + ": " + e.getMessage(), e);
        }
        sPlaces = places;
    }

    public static PlacesClient createClient(Context context) {
        if (sPlaces == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient(sPlaces);
    }

    /** The place with this id among the given places, or null (also used by the navigator stand-in). */
    public static Place findById(String placeId) {
        List<Place> places = sPlaces;
        if (places == null || placeId == null) return null;
        for (Place p : places) if (p.getId().equals(placeId)) return p;
        return null;
    }
}
