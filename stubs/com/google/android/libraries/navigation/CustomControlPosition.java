/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

public enum CustomControlPosition { SECONDARY_HEADER, BOTTOM_START_BELOW, BOTTOM_END_BELOW, FOOTER }
