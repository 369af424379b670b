// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; receives puck positions and bearings.
package com.mapbox.maps.plugin.locationcomponent;

import com.mapbox.geojson.Point;

public interface LocationConsumer {
    void onLocationUpdated(Point... location);
    void onBearingUpdated(double... bearing);
}
