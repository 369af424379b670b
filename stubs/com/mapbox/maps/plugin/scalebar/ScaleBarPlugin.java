// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; whether the scale bar shows, and its units.
package com.mapbox.maps.plugin.scalebar;

public final class ScaleBarPlugin {
    private boolean enabled = true;
    private boolean metricUnits = true;

    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isMetricUnits() { return metricUnits; }
    public void setMetricUnits(boolean metricUnits) { this.metricUnits = metricUnits; }
}
