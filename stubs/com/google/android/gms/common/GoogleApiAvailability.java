// Stand-in for Play services' GoogleApiAvailability (not served): not the real library.
// There are no Google Play services here, so it always answers SERVICE_MISSING; the served Mapbox core
// asks it and then uses Android's own location engine.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final int SERVICE_MISSING = 1;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
