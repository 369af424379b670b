// Stand-in for the Mapbox Maps SDK v10 (style sources): not the real library; a source kept by a Style.
package com.mapbox.maps.extension.style.sources;

public abstract class Source {
    private final String sourceId;

    protected Source(String sourceId) { this.sourceId = sourceId; }

    public String getSourceId() { return sourceId; }
    public abstract String getType();
}
