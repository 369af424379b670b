// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; what a tile region load covers.
package com.mapbox.common;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Geometry;
import java.util.List;

/**
 * Only geometry and descriptors shape a load in this stub's TileStore, and acceptExpired and
 * networkRestriction are stored but never read there, whereas the Mapbox SDK honours both when
 * fetching tiles.
 */
public final class TileRegionLoadOptions {
    final Geometry geometry;
    final List<TilesetDescriptor> descriptors;
    final Value metadata;
    final boolean acceptExpired;
    final NetworkRestriction networkRestriction;

    private TileRegionLoadOptions(Builder b) {
        geometry = b.geometry; descriptors = b.descriptors; metadata = b.metadata;
        acceptExpired = b.acceptExpired; networkRestriction = b.networkRestriction;
    }

    public Geometry getGeometry() { return geometry; }
    public List<TilesetDescriptor> getDescriptors() { return descriptors; }
    public Value getMetadata() { return metadata; }

    public static final class Builder {
        private Geometry geometry;
        private List<TilesetDescriptor> descriptors;
        private Value metadata;
        private boolean acceptExpired;
        private NetworkRestriction networkRestriction = NetworkRestriction.NONE;

        public Builder geometry(Geometry geometry) { this.geometry = geometry; return this; }
        public Builder descriptors(List<TilesetDescriptor> descriptors) { this.descriptors = descriptors; return this; }
        public Builder metadata(Value metadata) { this.metadata = metadata; return this; }
        public Builder acceptExpired(boolean acceptExpired) { this.acceptExpired = acceptExpired; return this; }
        public Builder networkRestriction(NetworkRestriction restriction) { this.networkRestriction = restriction; return this; }
        public TileRegionLoadOptions build() { return new TileRegionLoadOptions(this); }
    }
}
