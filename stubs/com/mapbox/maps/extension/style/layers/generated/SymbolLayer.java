// Stand-in for the Mapbox Maps SDK v10 (symbol layer): not the real library; keeps its icon properties.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import java.util.List;

/**
 * Stores icon properties under their style names without drawing.
 */
public class SymbolLayer extends Layer implements SymbolLayerDsl {
    public SymbolLayer(String layerId, String sourceId) { super(layerId, sourceId); }

    @Override public String getType() { return "symbol"; }

    @Override public SymbolLayer iconImage(String image) { properties.put("icon-image", Expression.literal(image)); return this; }
    @Override public SymbolLayer iconImage(Expression image) { properties.put("icon-image", image); return this; }
    @Override public SymbolLayer iconSize(double size) { properties.put("icon-size", size); return this; }
    @Override public SymbolLayer iconRotate(double rotate) { properties.put("icon-rotate", Expression.literal(rotate)); return this; }
    @Override public SymbolLayer iconRotate(Expression rotate) { properties.put("icon-rotate", rotate); return this; }
    @Override public SymbolLayer iconOffset(List<Double> offset) { properties.put("icon-offset", offset); return this; }
    @Override public SymbolLayer iconAllowOverlap(boolean allow) { properties.put("icon-allow-overlap", allow); return this; }
    @Override public SymbolLayer iconIgnorePlacement(boolean ignore) { properties.put("icon-ignore-placement", ignore); return this; }
    @Override public SymbolLayer visibility(Visibility visibility) { super.visibility(visibility); return this; }

    /**
     * Gives the stored Expression, with a plain image name wrapped as a literal, where the public
     * getter gives a String.
     */
    public Expression getIconImage() { return (Expression) properties.get("icon-image"); }
}
