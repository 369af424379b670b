// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; the data domain a tile store option applies to.
package com.mapbox.common;

public enum TileDataDomain { MAPS, NAVIGATION, SEARCH, ADAS }
