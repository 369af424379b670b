// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; access token and tile store the map resources use.
package com.mapbox.maps;

import com.mapbox.common.TileStore;

public final class ResourceOptions {
    private final String accessToken;
    private final TileStore tileStore;

    private ResourceOptions(Builder b) { accessToken = b.accessToken; tileStore = b.tileStore; }

    public String getAccessToken() { return accessToken; }
    public TileStore getTileStore() { return tileStore; }

    public static final class Builder {
        private String accessToken;
        private TileStore tileStore;

        public Builder accessToken(String accessToken) { this.accessToken = accessToken; return this; }
        public Builder tileStore(TileStore tileStore) { this.tileStore = tileStore; return this; }
        public ResourceOptions build() { return new ResourceOptions(this); }
    }
}
