// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; which style and zooms a tileset descriptor covers.
package com.mapbox.maps;

public final class TilesetDescriptorOptions {
    final String styleURI;
    final int minZoom, maxZoom;

    private TilesetDescriptorOptions(Builder b) { styleURI = b.styleURI; minZoom = b.minZoom; maxZoom = b.maxZoom; }

    public static final class Builder {
        private String styleURI;
        private int minZoom = 0, maxZoom = 16;

        public Builder styleURI(String styleURI) { this.styleURI = styleURI; return this; }
        public Builder minZoom(int minZoom) { this.minZoom = minZoom; return this; }
        public Builder maxZoom(int maxZoom) { this.maxZoom = maxZoom; return this; }
        public TilesetDescriptorOptions build() { return new TilesetDescriptorOptions(this); }
    }
}
