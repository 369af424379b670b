// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): not the real library; how glyphs are rasterized for a style pack.
package com.mapbox.maps;

public enum GlyphsRasterizationMode { NO_GLYPHS_RASTERIZED_LOCALLY, IDEOGRAPHS_RASTERIZED_LOCALLY, ALL_GLYPHS_RASTERIZED_LOCALLY }
