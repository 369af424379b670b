// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; the device location, from the served mapbox-android-core location
// engine, given to the puck.
package com.mapbox.maps.plugin.locationcomponent;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.geojson.Point;
import java.util.ArrayList;
import java.util.List;

public final class DefaultLocationProvider implements LocationProvider, LocationEngineCallback<LocationEngineResult> {
    private final Context context;
    private final List<LocationConsumer> consumers = new ArrayList<>();
    private LocationEngine engine;

    public DefaultLocationProvider(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    @Override public void registerLocationConsumer(LocationConsumer consumer) {
        if (consumers.contains(consumer)) return;
        consumers.add(consumer);
        if (engine == null) {
            engine = LocationEngineProvider.getBestLocationEngine(context);
            try {
                engine.getLastLocation(this);
                engine.requestLocationUpdates(new LocationEngineRequest.Builder(1000)
                    .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY).build(), this, Looper.getMainLooper());
            } catch (SecurityException e) {
                e.printStackTrace();   // no location permission: the puck stays where it is
            }
        }
    }

    @Override public void unRegisterLocationConsumer(LocationConsumer consumer) {
        consumers.remove(consumer);
        if (consumers.isEmpty() && engine != null) {
            engine.removeLocationUpdates(this);
            engine = null;
        }
    }

    @Override public void onSuccess(LocationEngineResult result) {
        Location location = result == null ? null : result.getLastLocation();
        if (location == null) return;
        Point point = Point.fromLngLat(location.getLongitude(), location.getLatitude());
        for (LocationConsumer c : new ArrayList<>(consumers)) {
            c.onLocationUpdated(point);
            // Bearing comes only from the fix's course; the real provider can take it from the
            // compass heading.
            if (location.hasBearing()) c.onBearingUpdated(location.getBearing());
        }
    }

    @Override public void onFailure(Exception exception) { /* no fix yet: the next update brings one */ }
}
