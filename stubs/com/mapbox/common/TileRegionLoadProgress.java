// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; progress of a tile region load.
package com.mapbox.common;

/**
 * Carries only three counters, while the Mapbox SDK's progress also reports errored and loaded
 * resource counts and sizes.
 */
public final class TileRegionLoadProgress {
    private final long completedResourceCount;
    private final long completedResourceSize;
    private final long requiredResourceCount;

    public TileRegionLoadProgress(long completedResourceCount, long completedResourceSize, long requiredResourceCount) {
        this.completedResourceCount = completedResourceCount;
        this.completedResourceSize = completedResourceSize;
        this.requiredResourceCount = requiredResourceCount;
    }

    public long getCompletedResourceCount() { return completedResourceCount; }
    public long getCompletedResourceSize() { return completedResourceSize; }
    public long getRequiredResourceCount() { return requiredResourceCount; }

    @Override public String toString() {
        return "TileRegionLoadProgress{completed=" + completedResourceCount + "/" + requiredResourceCount + ", size=" + completedResourceSize + "}";
    }
}
