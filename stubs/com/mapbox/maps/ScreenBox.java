// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; a pixel rectangle on the map view.
package com.mapbox.maps;

public final class ScreenBox {
    private final ScreenCoordinate min, max;

    public ScreenBox(ScreenCoordinate min, ScreenCoordinate max) { this.min = min; this.max = max; }

    public ScreenCoordinate getMin() { return min; }
    public ScreenCoordinate getMax() { return max; }

    public boolean contains(ScreenCoordinate c) {
        return c.getX() >= Math.min(min.getX(), max.getX()) && c.getX() <= Math.max(min.getX(), max.getX())
            && c.getY() >= Math.min(min.getY(), max.getY()) && c.getY() <= Math.max(min.getY(), max.getY());
    }
}
