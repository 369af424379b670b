// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; receives the result of queryRenderedFeatures.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;
import java.util.List;

public interface QueryFeaturesCallback { void run(Expected<String, List<QueriedFeature>> features); }
