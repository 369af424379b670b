// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps.Style): not the real library; keeps the style's URI,
// images, sources and layers (in drawing order) and the label locale.
package com.mapbox.maps;

import android.graphics.Bitmap;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.sources.Source;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the style's images, sources and layers in plain collections, and no map draws them.
 */
public final class Style {
    public interface OnStyleLoaded { void onStyleLoaded(Style style); }

    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";
    public static final String OUTDOORS = "mapbox://styles/mapbox/outdoors-v11";
    public static final String LIGHT = "mapbox://styles/mapbox/light-v10";

    private final String styleURI;
    private final Map<String, Bitmap> images = new LinkedHashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private Locale locale;

    public Style(String styleURI) { this.styleURI = styleURI; }

    public String getStyleURI() { return styleURI; }
    /**
     * Always true here, while the public Style reports whether the style has finished loading.
     */
    public boolean isStyleLoaded() { return true; }

    public void addImage(String imageId, Bitmap bitmap) { images.put(imageId, bitmap); }
    public Bitmap getStyleImage(String imageId) { return images.get(imageId); }
    public void removeStyleImage(String imageId) { images.remove(imageId); }

    public Locale getLocale() { return locale; }
    public void setLocale(Locale locale) { this.locale = locale; }

    public boolean styleSourceExists(String sourceId) { return sources.containsKey(sourceId); }
    public boolean styleLayerExists(String layerId) { return layerObject(layerId) != null; }

    public List<StyleObjectInfo> getStyleLayers() {
        List<StyleObjectInfo> out = new ArrayList<>();
        for (Layer l : layers) out.add(new StyleObjectInfo(l.getLayerId(), l.getType()));
        return out;
    }

    /**
     * Gives a boolean, where the public Style gives an Expected holding an error message; an
     * unknown id removes nothing and gives false.
     */
    public boolean removeStyleLayer(String layerId) { return layers.remove(layerObject(layerId)); }

    /** Like Mapbox, a source still used by a layer is kept. */
    public boolean removeStyleSource(String sourceId) {
        for (Layer l : layers) if (sourceId.equals(l.getSourceId())) return false;
        return sources.remove(sourceId) != null;
    }

    // Used by the extension functions (addSource, addLayer, getLayer, getSource).
    public void addSourceObject(Source source) {
        if (sources.containsKey(source.getSourceId())) throw new IllegalStateException("Source " + source.getSourceId() + " already exists");
        sources.put(source.getSourceId(), source);
    }

    public void addLayerObject(Layer layer, int position, String belowLayerId) {
        if (layerObject(layer.getLayerId()) != null) throw new IllegalStateException("Layer " + layer.getLayerId() + " already exists");
        Layer below = belowLayerId == null ? null : layerObject(belowLayerId);
        if (below != null) layers.add(layers.indexOf(below), layer);
        else if (position >= 0 && position <= layers.size()) layers.add(position, layer);
        else layers.add(layer);
    }

    public Layer layerObject(String layerId) {
        for (Layer l : layers) if (l.getLayerId().equals(layerId)) return l;
        return null;
    }

    public Source sourceObject(String sourceId) { return sources.get(sourceId); }
    public List<Layer> layerObjects() { return new ArrayList<>(layers); }
}
