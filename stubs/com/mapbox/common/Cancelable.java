// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; cancels a running load.
package com.mapbox.common;

public interface Cancelable { void cancel(); }
