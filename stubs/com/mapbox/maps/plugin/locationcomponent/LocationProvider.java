// Stand-in for the Mapbox Maps SDK v10 location component: not the real library; a source of puck positions.
package com.mapbox.maps.plugin.locationcomponent;

public interface LocationProvider {
    void registerLocationConsumer(LocationConsumer consumer);
    void unRegisterLocationConsumer(LocationConsumer consumer);
}
