// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; a stored style pack.
package com.mapbox.maps;

public final class StylePack {
    private final String styleURI;
    private final long completedResourceCount, requiredResourceCount;

    public StylePack(String styleURI, long completed, long required) { this.styleURI = styleURI; completedResourceCount = completed; requiredResourceCount = required; }

    public String getStyleURI() { return styleURI; }
    public long getCompletedResourceCount() { return completedResourceCount; }
    public long getRequiredResourceCount() { return requiredResourceCount; }

    @Override public String toString() { return "StylePack{" + styleURI + "}"; }
}
