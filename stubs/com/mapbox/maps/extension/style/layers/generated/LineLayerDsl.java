// Stand-in for the Mapbox Maps SDK v10 (line layer DSL): not the real library.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.layers.properties.generated.LineCap;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

public interface LineLayerDsl {
    LineLayer lineColor(String color);
    LineLayer lineColor(int color);
    LineLayer lineWidth(double width);
    LineLayer lineOpacity(double opacity);
    LineLayer lineCap(LineCap cap);
    LineLayer lineJoin(LineJoin join);
    LineLayer visibility(Visibility visibility);
}
