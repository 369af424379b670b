// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; a feature found by queryRenderedFeatures.
package com.mapbox.maps;

import com.mapbox.geojson.Feature;

public final class QueriedFeature {
    private final Feature feature;
    private final String source;
    private final String sourceLayer;

    public QueriedFeature(Feature feature, String source, String sourceLayer) {
        this.feature = feature; this.source = source; this.sourceLayer = sourceLayer;
    }

    public Feature getFeature() { return feature; }
    public String getSource() { return source; }
    public String getSourceLayer() { return sourceLayer; }
}
