// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; told when a camera change starts and who started it.
package com.mapbox.maps.plugin.animation;

public interface CameraAnimationsLifecycleListener {
    String OWNER_GESTURES = "Maps-Gestures";

    void onAnimatorStarting(String owner);
}
