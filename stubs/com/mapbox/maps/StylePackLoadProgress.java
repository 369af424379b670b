// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; progress of a style pack load.
package com.mapbox.maps;

public final class StylePackLoadProgress {
    private final long completedResourceCount, requiredResourceCount;

    public StylePackLoadProgress(long completed, long required) { completedResourceCount = completed; requiredResourceCount = required; }

    public long getCompletedResourceCount() { return completedResourceCount; }
    public long getRequiredResourceCount() { return requiredResourceCount; }

    @Override public String toString() { return "StylePackLoadProgress{" + completedResourceCount + "/" + requiredResourceCount + "}"; }
}
