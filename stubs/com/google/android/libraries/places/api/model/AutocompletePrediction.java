/* Stand-in for the Google Places SDK (not served; it builds on play-services-maps and Google Play services, absent here): not the real library; only the members this app calls. Searches the places it is given (assets/places.json). */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final Place place;
    private final Integer distanceMeters;
    private final int matchStart;
    private final int matchLength;

    public AutocompletePrediction(Place place, Integer distanceMeters, int matchStart, int matchLength) {
        this.place = place; this.distanceMeters = distanceMeters; this.matchStart = matchStart; this.matchLength = matchLength;
    }
    public String getPlaceId() { return place.getId(); }
    public Integer getDistanceMeters() { return distanceMeters; }

    /** The name, with the matched part styled when a style is given. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(place.getName());
        if (matchStyle != null && matchStart >= 0) {
            text.setSpan(matchStyle, matchStart, matchStart + matchLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(place.getAddress() == null ? "" : place.getAddress());
    }
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(place.getName() + ", " + getSecondaryText(null));
    }
}
