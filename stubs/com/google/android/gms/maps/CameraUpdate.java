/* Stand-in for the Google Maps SDK (play-services-maps 19.0.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new target and zoom, or a zoom step. */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final float zoomBy;
    CameraUpdate(LatLng target, Float zoom, float zoomBy) { this.target = target; this.zoom = zoom; this.zoomBy = zoomBy; }

    CameraPosition apply(CameraPosition from) {
        LatLng t = target != null ? target : from.target;
        float z = zoom != null ? zoom : from.zoom + zoomBy;
        return new CameraPosition(t, Math.max(2f, Math.min(21f, z)), from.tilt, from.bearing);
    }
}
