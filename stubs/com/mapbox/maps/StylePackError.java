// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; a failed style pack load.
package com.mapbox.maps;

public final class StylePackError {
    private final String message;

    public StylePackError(String message) { this.message = message; }

    public String getMessage() { return message; }
    @Override public String toString() { return "StylePackError{" + message + "}"; }
}
