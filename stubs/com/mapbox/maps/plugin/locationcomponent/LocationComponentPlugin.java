// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; shows the puck where its location provider puts it (the device
// location unless another provider is set) and tells the indicator listeners.
package com.mapbox.maps.plugin.locationcomponent;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.LocationPuck;
import com.mapbox.maps.plugin.LocationPuck2D;
import java.util.ArrayList;
import java.util.List;

public final class LocationComponentPlugin implements LocationConsumer {
    private final MapView mapView;
    private final List<OnIndicatorPositionChangedListener> positionListeners = new ArrayList<>();
    private final List<OnIndicatorBearingChangedListener> bearingListeners = new ArrayList<>();
    private LocationPuck locationPuck = new LocationPuck2D();
    private LocationProvider provider;
    private boolean enabled, registered;
    private Point lastPoint;
    private double lastBearing;
    private String layerAbove;

    public LocationComponentPlugin(MapView mapView) { this.mapView = mapView; }

    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) register(); else unregister();
        mapView.invalidate();
    }

    public LocationPuck getLocationPuck() { return locationPuck; }
    public void setLocationPuck(LocationPuck puck) { locationPuck = puck; mapView.invalidate(); }

    public LocationProvider getLocationProvider() { return provider; }
    public void setLocationProvider(LocationProvider provider) {
        unregister();
        this.provider = provider;
        if (enabled) register();
    }

    /**
     * The id is stored but never used; the real plugin puts its puck layers above this layer.
     */
    public void setLayerAbove(String layerId) { layerAbove = layerId; }

    public Point getLastPoint() { return lastPoint; }

    /** True when point is within 24 dp of the puck on screen. */
    public void isLocatedAt(Point point, PuckLocatedAtPointListener listener) {
        // The answer here is a 24 dp distance from the last fix, while the real plugin checks its
        // rendered puck layers.
        if (lastPoint == null || !enabled) { listener.onResult(false); return; }
        ScreenCoordinate puck = mapView.getMapboxMap().pixelForCoordinate(lastPoint);
        ScreenCoordinate p = mapView.getMapboxMap().pixelForCoordinate(point);
        listener.onResult(Math.hypot(puck.getX() - p.getX(), puck.getY() - p.getY()) <= 24 * mapView.getResources().getDisplayMetrics().density);
    }

    public void addOnIndicatorPositionChangedListener(OnIndicatorPositionChangedListener l) { positionListeners.add(l); }
    public void removeOnIndicatorPositionChangedListener(OnIndicatorPositionChangedListener l) { positionListeners.remove(l); }
    public void addOnIndicatorBearingChangedListener(OnIndicatorBearingChangedListener l) { bearingListeners.add(l); }
    public void removeOnIndicatorBearingChangedListener(OnIndicatorBearingChangedListener l) { bearingListeners.remove(l); }

    @Override public void onLocationUpdated(Point... location) {
        if (location.length == 0) return;
        // The puck jumps to the last point, whereas the real plugin animates through the given
        // points.
        lastPoint = location[location.length - 1];
        for (OnIndicatorPositionChangedListener l : new ArrayList<>(positionListeners)) l.onIndicatorPositionChanged(lastPoint);
        mapView.invalidate();
    }

    @Override public void onBearingUpdated(double... bearing) {
        if (bearing.length == 0) return;
        lastBearing = bearing[bearing.length - 1];
        for (OnIndicatorBearingChangedListener l : new ArrayList<>(bearingListeners)) l.onIndicatorBearingChanged(lastBearing);
    }

    public void onStart() { if (enabled) register(); }
    public void onStop() { unregister(); }

    private void register() {
        if (registered) return;
        if (provider == null) provider = new DefaultLocationProvider(mapView.getContext());
        provider.registerLocationConsumer(this);
        registered = true;
    }

    private void unregister() {
        if (!registered || provider == null) return;
        provider.unRegisterLocationConsumer(this);
        registered = false;
    }
}
