// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; which style and zoom range a tile region covers.
package com.mapbox.common;

public final class TilesetDescriptor {
    private final String styleURI;
    private final int minZoom;
    private final int maxZoom;

    public TilesetDescriptor(String styleURI, int minZoom, int maxZoom) {
        this.styleURI = styleURI; this.minZoom = minZoom; this.maxZoom = maxZoom;
    }

    public String getStyleURI() { return styleURI; }
    public int getMinZoom() { return minZoom; }
    public int getMaxZoom() { return maxZoom; }
}
