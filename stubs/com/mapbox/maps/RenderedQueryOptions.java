// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; which layers a rendered-feature query looks at.
package com.mapbox.maps;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import java.util.List;

public final class RenderedQueryOptions {
    private final List<String> layerIds;
    private final Expression filter;

    public RenderedQueryOptions(List<String> layerIds, Expression filter) { this.layerIds = layerIds; this.filter = filter; }

    public List<String> getLayerIds() { return layerIds; }
    public Expression getFilter() { return filter; }
}
