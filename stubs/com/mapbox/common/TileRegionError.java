// Stand-in for the Mapbox Common SDK (com.mapbox.common): not the real library; a failed tile region load.
package com.mapbox.common;

public final class TileRegionError {
    private final TileRegionErrorType type;
    private final String message;

    public TileRegionError(TileRegionErrorType type, String message) { this.type = type; this.message = message; }

    public TileRegionErrorType getType() { return type; }
    public String getMessage() { return message; }

    @Override public String toString() { return "TileRegionError{type=" + type + ", message=" + message + "}"; }
}
