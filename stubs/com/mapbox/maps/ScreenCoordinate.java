// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; a position on the map view in pixels.
package com.mapbox.maps;

public final class ScreenCoordinate {
    private final double x, y;

    public ScreenCoordinate(double x, double y) { this.x = x; this.y = y; }

    public double getX() { return x; }
    public double getY() { return y; }

    @Override public boolean equals(Object o) {
        return o instanceof ScreenCoordinate && ((ScreenCoordinate) o).x == x && ((ScreenCoordinate) o).y == y;
    }
    @Override public int hashCode() { return java.util.Objects.hash(x, y); }
    @Override public String toString() { return "ScreenCoordinate[" + x + "," + y + "]"; }
}
