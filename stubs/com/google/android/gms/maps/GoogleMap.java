/* Stand-in for the Google Maps SDK (play-services-maps 19.0.0 is served, but its classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.FollowMyLocationOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The map model behind a NavigationView: camera, markers, style and listeners. The view draws it and
 * feeds it touches; the camera follows the position given by the view's location supplier.
 */
public class GoogleMap {
    public interface OnCameraFollowLocationCallback {
        void onCameraStartedFollowingLocation();
        void onCameraStoppedFollowingLocation();
    }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }
    public interface OnPoiClickListener { void onPoiClick(PointOfInterest poi); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng latLng); }
    public interface OnCameraIdleListener { void onCameraIdle(); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onChange;
    private final Supplier<LatLng> myLocation;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 3f, 0f, 0f);
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private boolean following;
    private OnCameraFollowLocationCallback followCallback;
    private OnPoiClickListener poiClickListener;
    private OnMapLongClickListener longClickListener;
    private OnCameraIdleListener cameraIdleListener;

    /**
     * The real GoogleMap has no public constructor; this one takes the rider's position supplier
     * and a redraw hook that is run on each change.
     */
    public GoogleMap(Supplier<LatLng> myLocation, Runnable onChange) {
        this.myLocation = myLocation;
        this.onChange = onChange;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    public List<Marker> getMarkers() { return markers; }
    public MapStyleOptions getMapStyle() { return style; }
    public boolean isFollowingMyLocation() { return following; }

    /**
     * Returns true for any non-null options without parsing the JSON, whereas the real map reports
     * whether the style could be parsed.
     */
    public boolean setMapStyle(MapStyleOptions options) { style = options; onChange.run(); return options != null; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; onChange.run(); }

    public void setOnFollowMyLocationCallback(OnCameraFollowLocationCallback callback) { followCallback = callback; }
    public void setOnPoiClickListener(OnPoiClickListener listener) { poiClickListener = listener; }
    public void setOnMapLongClickListener(OnMapLongClickListener listener) { longClickListener = listener; }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    /** perspective 1 = tilted, 2 = top-down north up; both keep the camera on the rider. */
    public void followMyLocation(int perspective) { followMyLocation(perspective, null); }

    public void followMyLocation(int perspective, FollowMyLocationOptions options) {
        LatLng here = myLocation.get();
        float zoom = options != null && options.getZoomLevel() != null ? options.getZoomLevel() : camera.zoom;
        camera = new CameraPosition(here != null ? here : camera.target, zoom, perspective == 1 ? 45f : 0f, 0f);
        if (!following) {
            following = true;
            if (followCallback != null) followCallback.onCameraStartedFollowingLocation();
        }
        cameraMoved();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        onChange.run();
        return marker;
    }

    public void moveCamera(CameraUpdate update) { camera = update.apply(camera); cameraMoved(); }
    public void animateCamera(CameraUpdate update) { moveCamera(update); }
    /**
     * Waits out the duration, then jumps the camera in one step and calls onFinish; unlike the
     * real map, nothing moves in between and onCancel is never called, even when another camera
     * move comes first.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        handler.postDelayed(() -> {
            moveCamera(update);
            if (callback != null) callback.onFinish();
        }, Math.max(0, durationMs));
    }

    /** Called by the view when the rider's position moved while following. */
    public void onMyLocationChanged() {
        if (following) {
            LatLng here = myLocation.get();
            if (here != null) camera = new CameraPosition(here, camera.zoom, camera.tilt, camera.bearing);
            cameraMoved();
        }
    }

    /** Called by the view for a drag: the camera leaves the rider. */
    public void panTo(LatLng target) {
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        if (following) {
            following = false;
            if (followCallback != null) followCallback.onCameraStoppedFollowingLocation();
        }
        cameraMoved();
    }

    public void showBounds(LatLng southWest, LatLng northEast, float zoom) {
        following = false;
        camera = new CameraPosition(new LatLng((southWest.latitude + northEast.latitude) / 2,
                (southWest.longitude + northEast.longitude) / 2), zoom, 0f, 0f);
        cameraMoved();
    }

    public void longClick(LatLng latLng) { if (longClickListener != null) longClickListener.onMapLongClick(latLng); }
    public void poiClick(PointOfInterest poi) { if (poiClickListener != null) poiClickListener.onPoiClick(poi); }

    private void cameraMoved() {
        onChange.run();
        handler.post(() -> { if (cameraIdleListener != null) cameraIdleListener.onCameraIdle(); });
    }
}
