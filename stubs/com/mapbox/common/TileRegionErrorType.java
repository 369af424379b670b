// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; kinds of tile region load failure.
package com.mapbox.common;

public enum TileRegionErrorType { CANCELED, DOES_NOT_EXIST, TILESET_DESCRIPTOR, DISK_FULL, OTHER, TILE_COUNT_EXCEEDED, TILE_LIMIT_EXCEEDED }
