// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; told when the puck turns.
package com.mapbox.maps.plugin.locationcomponent;

public interface OnIndicatorBearingChangedListener { void onIndicatorBearingChanged(double bearing); }
