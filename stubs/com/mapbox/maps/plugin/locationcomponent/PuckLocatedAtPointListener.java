// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; answers whether the puck is at a point.
package com.mapbox.maps.plugin.locationcomponent;

public interface PuckLocatedAtPointListener { void onResult(boolean isPuckLocatedAtPoint); }
