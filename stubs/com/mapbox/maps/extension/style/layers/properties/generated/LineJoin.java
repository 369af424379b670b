// Stand-in for the Mapbox Maps SDK v10 (layer property enum): not the real library.
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum LineJoin { BEVEL, ROUND, MITER }
