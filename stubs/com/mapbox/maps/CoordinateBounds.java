// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; a south-west / north-east box of coordinates.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CoordinateBounds {
    private final Point southwest, northeast;
    private final boolean infiniteBounds;

    public CoordinateBounds(Point southwest, Point northeast) { this(southwest, northeast, false); }
    public CoordinateBounds(Point southwest, Point northeast, boolean infiniteBounds) {
        this.southwest = southwest; this.northeast = northeast; this.infiniteBounds = infiniteBounds;
    }

    public Point getSouthwest() { return southwest; }
    public Point getNortheast() { return northeast; }
    public boolean getInfiniteBounds() { return infiniteBounds; }
    public Point center() {
        return Point.fromLngLat((southwest.longitude() + northeast.longitude()) / 2, (southwest.latitude() + northeast.latitude()) / 2);
    }
}
