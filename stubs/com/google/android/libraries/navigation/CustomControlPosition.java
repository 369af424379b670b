/* Stand-in for the Google Navigation SDK (not served): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

public enum CustomControlPosition { SECONDARY_HEADER, BOTTOM_START_BELOW, BOTTOM_END_BELOW, FOOTER }
