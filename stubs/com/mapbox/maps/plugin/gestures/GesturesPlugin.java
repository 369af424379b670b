// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; turns taps, long presses and one-finger drags on the map view into
// map clicks, annotation clicks and camera moves.
package com.mapbox.maps.plugin.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;
import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import java.util.ArrayList;
import java.util.List;

public final class GesturesPlugin {
    private final MapView mapView;
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    /**
     * Rotate listeners are only stored and never called, since this stub detects no rotation,
     * while the real plugin reports two-finger rotations to them.
     */
    private final List<OnRotateListener> rotateListeners = new ArrayList<>();
    private final GestureDetector detector;
    private MoveGestureDetector moveDetector;
    private boolean moving;
    private ScreenCoordinate focalPoint;
    /**
     * These flags, pitchEnabled and focalPoint are only stored, since the stub has no fling, pinch
     * or pitch gesture; scrollBy reads only scrollEnabled.
     */
    private boolean pinchToZoomDecelerationEnabled = true, rotateDecelerationEnabled = true, scrollDecelerationEnabled = true;
    private boolean scrollEnabled = true, pitchEnabled = true;

    public GesturesPlugin(MapView mapView) {
        this.mapView = mapView;
        detector = new GestureDetector(mapView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }
            @Override public boolean onSingleTapConfirmed(MotionEvent e) { dispatchClick(new ScreenCoordinate(e.getX(), e.getY())); return true; }
            @Override public void onLongPress(MotionEvent e) { dispatchLongClick(new ScreenCoordinate(e.getX(), e.getY())); }
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) { return scrollBy(dx, dy); }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && moving) {
            moving = false;
            for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveEnd(moveDetector());
        }
        return handled;
    }

    /** A tap goes to the annotations first, then to the map click listeners until one consumes it. */
    public void dispatchClick(ScreenCoordinate pixel) {
        AnnotationPlugin annotations = mapView.getPlugin(MapView.ANNOTATION_PLUGIN_ID);
        List<PointAnnotationManager> managers = annotations.getManagers();
        // Annotations are hit-tested here by pixel distance from their point within 24 dp,
        // ignoring icon size and offset; the real plugins query rendered features instead.
        double radius = 24 * mapView.getResources().getDisplayMetrics().density;
        for (int i = managers.size() - 1; i >= 0; i--) if (managers.get(i).dispatchClick(pixel, radius)) return;
        Point point = mapView.getMapboxMap().coordinateForPixel(pixel);
        for (OnMapClickListener l : new ArrayList<>(clickListeners)) if (l.onMapClick(point)) return;
    }

    public void dispatchLongClick(ScreenCoordinate pixel) {
        Point point = mapView.getMapboxMap().coordinateForPixel(pixel);
        for (OnMapLongClickListener l : new ArrayList<>(longClickListeners)) if (l.onMapLongClick(point)) return;
    }

    /** Moves the camera centre by the dragged pixels, telling the move and camera lifecycle listeners. */
    public boolean scrollBy(float dx, float dy) {
        if (!scrollEnabled) return false;
        if (!moving) {
            moving = true;
            for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveBegin(moveDetector());
        }
        for (OnMoveListener l : new ArrayList<>(moveListeners)) if (l.onMove(moveDetector())) return true;
        ScreenCoordinate c = mapView.getMapboxMap().pixelForCoordinate(mapView.getMapboxMap().getCameraState().getCenter());
        Point center = mapView.getMapboxMap().coordinateForPixel(new ScreenCoordinate(c.getX() + dx, c.getY() + dy));
        CameraAnimationsPlugin camera = mapView.getPlugin(MapView.CAMERA_PLUGIN_ID);
        camera.easeTo(new CameraOptions.Builder().center(center).build(),
            new MapAnimationOptions.Builder().duration(0).owner(CameraAnimationsLifecycleListener.OWNER_GESTURES).build());
        return true;
    }

    /**
     * Listeners get a detector that never sees touch events, unlike the real plugin's, which
     * tracks the drag.
     */
    private MoveGestureDetector moveDetector() {
        if (moveDetector == null) moveDetector = new AndroidGesturesManager(mapView.getContext()).getMoveGestureDetector();
        return moveDetector;
    }

    public void addOnMapClickListener(OnMapClickListener l) { clickListeners.add(l); }
    public void removeOnMapClickListener(OnMapClickListener l) { clickListeners.remove(l); }
    public void addOnMapLongClickListener(OnMapLongClickListener l) { longClickListeners.add(l); }
    public void removeOnMapLongClickListener(OnMapLongClickListener l) { longClickListeners.remove(l); }
    public void addOnMoveListener(OnMoveListener l) { moveListeners.add(l); }
    public void removeOnMoveListener(OnMoveListener l) { moveListeners.remove(l); }
    public void addOnRotateListener(OnRotateListener l) { rotateListeners.add(l); }
    public void removeOnRotateListener(OnRotateListener l) { rotateListeners.remove(l); }

    public ScreenCoordinate getFocalPoint() { return focalPoint; }
    public void setFocalPoint(ScreenCoordinate focalPoint) { this.focalPoint = focalPoint; }
    public boolean getPinchToZoomDecelerationEnabled() { return pinchToZoomDecelerationEnabled; }
    public void setPinchToZoomDecelerationEnabled(boolean v) { pinchToZoomDecelerationEnabled = v; }
    public boolean getRotateDecelerationEnabled() { return rotateDecelerationEnabled; }
    public void setRotateDecelerationEnabled(boolean v) { rotateDecelerationEnabled = v; }
    public boolean getScrollDecelerationEnabled() { return scrollDecelerationEnabled; }
    public void setScrollDecelerationEnabled(boolean v) { scrollDecelerationEnabled = v; }
    public boolean getScrollEnabled() { return scrollEnabled; }
    public void setScrollEnabled(boolean v) { scrollEnabled = v; }
    public boolean getPitchEnabled() { return pitchEnabled; }
    public void setPitchEnabled(boolean v) { pitchEnabled = v; }
}
