/* Stand-in for the Google Places SDK (not served; it builds on play-services-maps and Google Play services, absent here): not the real library; only the members this app calls. Searches the places it is given (assets/places.json). */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String id;
    private AutocompleteSessionToken(String id) { this.id = id; }
    public static AutocompleteSessionToken newInstance() { return new AutocompleteSessionToken(UUID.randomUUID().toString()); }
    @Override public String toString() { return id; }
}
