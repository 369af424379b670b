// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; network types a load may use.
package com.mapbox.common;

public enum NetworkRestriction { NONE, DISALLOW_EXPENSIVE, DISALLOW_ALL }
