// Stand-in for the Mapbox Maps SDK v10 (symbol layer DSL): not the real library.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import java.util.List;

public interface SymbolLayerDsl {
    SymbolLayer iconImage(String image);
    SymbolLayer iconImage(Expression image);
    SymbolLayer iconSize(double size);
    SymbolLayer iconRotate(double rotate);
    SymbolLayer iconRotate(Expression rotate);
    SymbolLayer iconOffset(List<Double> offset);
    SymbolLayer iconAllowOverlap(boolean allow);
    SymbolLayer iconIgnorePlacement(boolean ignore);
    SymbolLayer visibility(Visibility visibility);
}
