// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; told of a long press on the map; true consumes it.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.geojson.Point;

public interface OnMapLongClickListener { boolean onMapLongClick(Point point); }
