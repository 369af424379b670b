/* Stand-in for Google Play services location (play-services-location 21.3.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Answers the last location from the platform LocationManager: the newest fix of any provider. */
public class FusedLocationProviderClient {
    private final Context context;
    FusedLocationProviderClient(Context context) { this.context = context; }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(lastKnown(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** The newest last-known fix over all providers, or null. */
    public static Location lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) return null;
        for (String provider : manager.getAllProviders()) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
