// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; told when the puck moves.
package com.mapbox.maps.plugin.locationcomponent;

import com.mapbox.geojson.Point;

public interface OnIndicatorPositionChangedListener { void onIndicatorPositionChanged(Point point); }
