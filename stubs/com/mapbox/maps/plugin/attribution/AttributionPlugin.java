// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; whether the attribution shows.
package com.mapbox.maps.plugin.attribution;

public final class AttributionPlugin {
    private boolean enabled = true;

    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
