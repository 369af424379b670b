// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; moves the camera (at once: there is nothing to animate) and tells its lifecycle listeners.
package com.mapbox.maps.plugin.animation;

import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import java.util.ArrayList;
import java.util.List;

public final class CameraAnimationsPlugin {
    private final MapboxMap mapboxMap;
    private final List<CameraAnimationsLifecycleListener> listeners = new ArrayList<>();

    public CameraAnimationsPlugin(MapboxMap mapboxMap) { this.mapboxMap = mapboxMap; }

    public void easeTo(CameraOptions options, MapAnimationOptions animationOptions) {
        String owner = animationOptions == null ? null : animationOptions.getOwner();
        for (CameraAnimationsLifecycleListener l : new ArrayList<>(listeners)) l.onAnimatorStarting(owner);
        mapboxMap.setCamera(options);
    }
    public void easeTo(CameraOptions options) { easeTo(options, null); }
    public void flyTo(CameraOptions options, MapAnimationOptions animationOptions) { easeTo(options, animationOptions); }

    public void addCameraAnimationsLifecycleListener(CameraAnimationsLifecycleListener listener) { listeners.add(listener); }
    public void removeCameraAnimationsLifecycleListener(CameraAnimationsLifecycleListener listener) { listeners.remove(listener); }
}
