// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; whether the compass shows, and where.
package com.mapbox.maps.plugin.compass;

public final class CompassPlugin {
    private boolean enabled = true;
    /**
     * These values are only stored, starting at 0; the real plugin starts in a corner and moves
     * its view.
     */
    private int position;
    private float marginLeft, marginTop, marginRight, marginBottom;

    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public float getMarginLeft() { return marginLeft; }
    public void setMarginLeft(float value) { marginLeft = value; }
    public float getMarginTop() { return marginTop; }
    public void setMarginTop(float value) { marginTop = value; }
    public float getMarginRight() { return marginRight; }
    public void setMarginRight(float value) { marginRight = value; }
    public float getMarginBottom() { return marginBottom; }
    public void setMarginBottom(float value) { marginBottom = value; }
}
