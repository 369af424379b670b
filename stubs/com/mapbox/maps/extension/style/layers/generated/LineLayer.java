// Stand-in for the Mapbox Maps SDK v10 (line layer): not the real library; keeps its line properties.
package com.mapbox.maps.extension.style.layers.generated;

import android.graphics.Color;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

/**
 * Stores each line property under its style name, and nothing is drawn.
 */
public class LineLayer extends Layer implements LineLayerDsl {
    public LineLayer(String layerId, String sourceId) { super(layerId, sourceId); }

    @Override public String getType() { return "line"; }

    /**
     * Color.parseColor throws on CSS forms like rgba(...), which the public lineColor accepts as
     * colors.
     */
    @Override public LineLayer lineColor(String color) { properties.put("line-color", Color.parseColor(color)); return this; }
    @Override public LineLayer lineColor(int color) { properties.put("line-color", color); return this; }
    @Override public LineLayer lineWidth(double width) { properties.put("line-width", width); return this; }
    @Override public LineLayer lineOpacity(double opacity) { properties.put("line-opacity", opacity); return this; }
    @Override public LineLayer lineCap(LineCap cap) { properties.put("line-cap", cap); return this; }
    @Override public LineLayer lineJoin(LineJoin join) { properties.put("line-join", join); return this; }
    @Override public LineLayer visibility(Visibility visibility) { super.visibility(visibility); return this; }
}
