// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; duration and owner of a camera animation.
package com.mapbox.maps.plugin.animation;

public final class MapAnimationOptions {
    private final long duration;
    private final String owner;

    private MapAnimationOptions(Builder b) { duration = b.duration; owner = b.owner; }

    public long getDuration() { return duration; }
    public String getOwner() { return owner; }

    public static final class Builder {
        private long duration = 300;
        private String owner;

        public Builder duration(long duration) { this.duration = duration; return this; }
        public Builder owner(String owner) { this.owner = owner; return this; }
        public MapAnimationOptions build() { return new MapAnimationOptions(this); }
    }
}
