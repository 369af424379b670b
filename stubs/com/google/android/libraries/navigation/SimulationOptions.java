/* Stand-in for the Google Navigation SDK (not served): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

public class SimulationOptions {
    float speedMultiplier = 1f;
    public SimulationOptions speedMultiplier(float multiplier) { speedMultiplier = multiplier; return this; }
    public float getSpeedMultiplier() { return speedMultiplier; }
}
