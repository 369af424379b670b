// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; told of a tap on the map; true consumes it.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.geojson.Point;

public interface OnMapClickListener { boolean onMapClick(Point point); }
