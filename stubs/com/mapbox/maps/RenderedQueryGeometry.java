// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; the screen area of a rendered-feature query.
package com.mapbox.maps;

public final class RenderedQueryGeometry {
    private final ScreenBox box;

    public RenderedQueryGeometry(ScreenBox box) { this.box = box; }
    public RenderedQueryGeometry(ScreenCoordinate point) { this.box = new ScreenBox(point, point); }

    public ScreenBox getScreenBox() { return box; }
}
