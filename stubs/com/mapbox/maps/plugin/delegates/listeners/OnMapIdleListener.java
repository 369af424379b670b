// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; called when the camera has settled.
package com.mapbox.maps.plugin.delegates.listeners;

public interface OnMapIdleListener { void onMapIdle(); }
