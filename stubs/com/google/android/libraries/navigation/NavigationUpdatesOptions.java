/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

import android.util.DisplayMetrics;

public class NavigationUpdatesOptions {
    public @interface GeneratedStepImagesType {
        int NONE = 0;
        int BITMAP = 1;
    }

    final int numNextStepsToPreview;
    final int generatedStepImagesType;
    final DisplayMetrics displayMetrics;

    private NavigationUpdatesOptions(Builder b) {
        numNextStepsToPreview = b.steps; generatedStepImagesType = b.images; displayMetrics = b.metrics;
    }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private int steps;
        private int images;
        private DisplayMetrics metrics;
        public Builder setNumNextStepsToPreview(int n) { steps = n; return this; }
        public Builder setGeneratedStepImagesType(@GeneratedStepImagesType int type) { images = type; return this; }
        public Builder setDisplayMetrics(DisplayMetrics m) { metrics = m; return this; }
        public NavigationUpdatesOptions build() { return new NavigationUpdatesOptions(this); }
    }
}
