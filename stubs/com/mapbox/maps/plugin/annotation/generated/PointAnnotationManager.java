// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; keeps point annotations and answers taps on them.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ScreenCoordinate;
import java.util.ArrayList;
import java.util.List;

public final class PointAnnotationManager {
    private static long nextId = 1;
    private final MapView mapView;
    private final List<PointAnnotation> annotations = new ArrayList<>();
    private final List<OnPointAnnotationClickListener> clickListeners = new ArrayList<>();

    public PointAnnotationManager(MapView mapView) { this.mapView = mapView; }

    public PointAnnotation create(PointAnnotationOptions options) {
        PointAnnotation a = new PointAnnotation(nextId++, options);
        annotations.add(a);
        mapView.invalidate();
        return a;
    }

    public List<PointAnnotation> create(List<PointAnnotationOptions> options) {
        List<PointAnnotation> out = new ArrayList<>();
        for (PointAnnotationOptions o : options) out.add(create(o));
        return out;
    }

    /**
     * The argument is ignored and only a redraw is asked for, since setters already changed the
     * stored objects; the real manager writes the changed properties into its map source here.
     */
    public void update(PointAnnotation annotation) { mapView.invalidate(); }
    public void update(List<PointAnnotation> list) { mapView.invalidate(); }

    public void delete(PointAnnotation annotation) { annotations.remove(annotation); mapView.invalidate(); }
    public void delete(List<PointAnnotation> list) { annotations.removeAll(list); mapView.invalidate(); }
    public void deleteAll() { annotations.clear(); mapView.invalidate(); }

    public List<PointAnnotation> getAnnotations() { return new ArrayList<>(annotations); }

    public boolean addClickListener(OnPointAnnotationClickListener listener) { return clickListeners.add(listener); }
    public boolean removeClickListener(OnPointAnnotationClickListener listener) { return clickListeners.remove(listener); }

    /** Gives a tap at pixel to the topmost annotation within radius pixels; true when a listener consumed it. */
    public boolean dispatchClick(ScreenCoordinate pixel, double radius) {
        for (int i = annotations.size() - 1; i >= 0; i--) {
            PointAnnotation a = annotations.get(i);
            Point p = a.getPoint();
            if (p == null) continue;
            ScreenCoordinate c = mapView.getMapboxMap().pixelForCoordinate(p);
            if (Math.hypot(c.getX() - pixel.getX(), c.getY() - pixel.getY()) <= radius) {
                boolean consumed = false;
                for (OnPointAnnotationClickListener l : new ArrayList<>(clickListeners)) {
                    if (l.onAnnotationClick(a)) { consumed = true; break; }
                }
                return consumed;
            }
        }
        return false;
    }
}
