/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

public class SimulationOptions {
    float speedMultiplier = 1f;
    public SimulationOptions speedMultiplier(float multiplier) { speedMultiplier = multiplier; return this; }
    public float getSpeedMultiplier() { return speedMultiplier; }
}
