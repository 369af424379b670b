// Stand-in for the Mapbox Maps SDK v10 (GeoJsonSource): not the real library; keeps its GeoJSON data.
package com.mapbox.maps.extension.style.sources.generated;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.maps.extension.style.sources.Source;
import java.util.Collections;

/**
 * Keeps its data as a FeatureCollection in memory, empty until it is set.
 */
public final class GeoJsonSource extends Source {
    private FeatureCollection data = FeatureCollection.fromFeatures(Collections.emptyList());
    private boolean lineMetrics;

    public GeoJsonSource(Builder builder) {
        super(builder.sourceId);
        if (builder.data != null) data = builder.data;
        lineMetrics = builder.lineMetrics;
    }

    @Override public String getType() { return "geojson"; }

    public GeoJsonSource featureCollection(FeatureCollection value) { data = value; return this; }
    public GeoJsonSource feature(Feature value) { data = FeatureCollection.fromFeature(value); return this; }
    public GeoJsonSource geometry(Geometry value) { data = FeatureCollection.fromFeature(Feature.fromGeometry(value)); return this; }
    /**
     * Parses the string only as a FeatureCollection, while the public data setter also takes a URL
     * to GeoJSON.
     */
    public GeoJsonSource data(String json) { data = FeatureCollection.fromJson(json); return this; }

    public FeatureCollection getFeatureCollection() { return data; }
    public boolean getLineMetrics() { return lineMetrics; }

    public static final class Builder {
        final String sourceId;
        FeatureCollection data;
        boolean lineMetrics;

        public Builder(String sourceId) { this.sourceId = sourceId; }

        public Builder featureCollection(FeatureCollection value) { data = value; return this; }
        public Builder feature(Feature value) { data = FeatureCollection.fromFeature(value); return this; }
        public Builder geometry(Geometry value) { data = FeatureCollection.fromFeature(Feature.fromGeometry(value)); return this; }
        public Builder data(String json) { data = FeatureCollection.fromJson(json); return this; }
        public Builder lineMetrics(boolean value) { lineMetrics = value; return this; }
        public GeoJsonSource build() { return new GeoJsonSource(this); }
    }
}
