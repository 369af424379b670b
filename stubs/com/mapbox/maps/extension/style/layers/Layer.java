// Stand-in for the Mapbox Maps SDK v10 (style layers): not the real library; a layer keeps its source, visibility
// and the paint/layout properties set on it.
package com.mapbox.maps.extension.style.layers;

import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import java.util.HashMap;
import java.util.Map;

public abstract class Layer {
    private final String layerId;
    private final String sourceId;
    private Visibility visibility = Visibility.VISIBLE;
    protected final Map<String, Object> properties = new HashMap<>();

    protected Layer(String layerId, String sourceId) { this.layerId = layerId; this.sourceId = sourceId; }

    public String getLayerId() { return layerId; }
    public String getSourceId() { return sourceId; }
    public abstract String getType();

    public Layer visibility(Visibility value) { visibility = value; return this; }
    public Visibility getVisibility() { return visibility; }

    public Object getProperty(String name) { return properties.get(name); }
}
