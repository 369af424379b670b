// Stand-in for the Mapbox Maps SDK v10 (view annotations): not the real library; views placed over the map.
package com.mapbox.maps.viewannotation;

import android.view.View;
import com.mapbox.maps.MapView;
import java.util.ArrayList;
import java.util.List;

public final class ViewAnnotationManager {
    private final MapView mapView;
    private final List<View> views = new ArrayList<>();

    public ViewAnnotationManager(MapView mapView) { this.mapView = mapView; }

    public void addViewAnnotation(View view) { views.add(view); mapView.addView(view); }

    public boolean removeViewAnnotation(View view) {
        if (!views.remove(view)) return false;
        mapView.removeView(view);
        return true;
    }

    public void removeAllViewAnnotations() {
        for (View v : views) mapView.removeView(v);
        views.clear();
    }
}
