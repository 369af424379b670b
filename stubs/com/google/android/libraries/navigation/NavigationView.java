/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain map view: draws the route of the navigator, the markers and the rider's position in Web
 * Mercator around the camera target. A drag pans the camera, a long press reports the position.
 */
public class NavigationView extends FrameLayout {
    private final GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean created;
    private boolean headerEnabled = true;
    private boolean etaCardEnabled = true;
    private boolean recenterButtonEnabled = true;
    private boolean navigationUiEnabled = true;
    private View customControl;
    private String lifecycle = "new";

    public NavigationView(Context context) { this(context, null); }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new GoogleMap(this::myPosition, this::invalidate);
        watcher = () -> { map.onMyLocationChanged(); invalidate(); };
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                double[] c = toWorld(map.getCameraPosition().target);
                map.panTo(fromWorld(c[0] + dx, c[1] + dy));
                return true;
            }
            @Override public void onLongPress(MotionEvent e) {
                double[] c = toWorld(map.getCameraPosition().target);
                map.longClick(fromWorld(c[0] + e.getX() - getWidth() / 2.0, c[1] + e.getY() - getHeight() / 2.0));
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) { created = true; lifecycle = "created"; flush(); }
    public void onStart() { lifecycle = "started"; }
    public void onResume() { lifecycle = "resumed"; invalidate(); }
    public void onPause() { lifecycle = "paused"; }
    public void onStop() { lifecycle = "stopped"; }
    public void onDestroy() { lifecycle = "destroyed"; waiting.clear(); }
    /**
     * Both bodies are empty in this stub, while the SDK's view passes trim-memory and saved-state
     * calls on to its map.
     */
    public void onTrimMemory(int level) { }
    public void onSaveInstanceState(Bundle outState) { }
    @Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); invalidate(); }

    /** The last lifecycle call this view received. */
    public String getLifecycleState() { return lifecycle; }

    /**
     * These three setters only store a flag that nothing in this stub reads, so the header, ETA
     * card and re-center button never change what is drawn; the SDK's view shows or hides those
     * parts.
     */
    public void setHeaderEnabled(boolean enabled) { headerEnabled = enabled; }
    public void setEtaCardEnabled(boolean enabled) { etaCardEnabled = enabled; }
    public void setRecenterButtonEnabled(boolean enabled) { recenterButtonEnabled = enabled; }
    /**
     * The flag is likewise never read here, so turning the navigation UI off only triggers a
     * redraw, whereas the SDK's view removes its navigation UI.
     */
    public void setNavigationUiEnabled(boolean enabled) { navigationUiEnabled = enabled; invalidate(); }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (created) post(this::flush);
    }

    private void flush() {
        List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback c : ready) c.onMapReady(map);
    }

    /** Frames the whole route, or does nothing without one. */
    public void showRouteOverview() {
        Navigator navigator = NavigationApi.current();
        List<LatLng> route = navigator == null ? null : navigator.getRoute();
        if (route == null || route.isEmpty()) return;
        double s = 90, w = 180, n = -90, e = -180;
        for (LatLng p : route) { s = Math.min(s, p.latitude); n = Math.max(n, p.latitude); w = Math.min(w, p.longitude); e = Math.max(e, p.longitude); }
        double span = Math.max(Math.max(n - s, e - w), 1e-5);
        float zoom = (float) Math.max(2, Math.min(18, Math.log(360 / span) / Math.log(2) - 0.5));
        map.showBounds(new LatLng(s, w), new LatLng(n, e), zoom);
    }

    public void setCustomControl(View control, CustomControlPosition position) {
        if (customControl != null) removeView(customControl);
        customControl = control;
        if (control != null) {
            LayoutParams lp = new LayoutParams(control.getLayoutParams() == null ? LayoutParams.MATCH_PARENT : control.getLayoutParams().width,
                    control.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : control.getLayoutParams().height);
            lp.gravity = position == CustomControlPosition.SECONDARY_HEADER ? Gravity.TOP : Gravity.BOTTOM;
            addView(control, lp);
        }
    }

    private final Runnable watcher;
    @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); Navigator.sWatchers.add(watcher); }
    @Override protected void onDetachedFromWindow() { Navigator.sWatchers.remove(watcher); super.onDetachedFromWindow(); }

    @Override public boolean onTouchEvent(MotionEvent event) { return gestures.onTouchEvent(event) || super.onTouchEvent(event); }

    private LatLng myPosition() {
        Navigator navigator = NavigationApi.current();
        if (navigator != null) return navigator.currentPosition();
        try {
            android.location.Location l = com.google.android.gms.location.FusedLocationProviderClient.lastKnown(getContext());
            return l == null ? null : new LatLng(l.getLatitude(), l.getLongitude());
        } catch (SecurityException e) {
            return null;
        }
    }

    private double scale() { return 256 * Math.pow(2, map.getCameraPosition().zoom) * getResources().getDisplayMetrics().density / 2; }

    private double[] toWorld(LatLng p) {
        double x = (p.longitude + 180) / 360 * scale();
        double sin = Math.sin(Math.toRadians(p.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale();
        return new double[]{x, y};
    }

    private LatLng fromWorld(double x, double y) {
        double lng = x / scale() * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale()))));
        return new LatLng(lat, lng);
    }

    private float[] toScreen(LatLng p) {
        double[] c = toWorld(map.getCameraPosition().target), w = toWorld(p);
        return new float[]{(float) (w[0] - c[0] + getWidth() / 2.0), (float) (w[1] - c[1] + getHeight() / 2.0)};
    }

    /**
     * Paints a flat background colour with the route line, markers and position dot on top and no
     * map tiles, unlike the SDK's view, which renders a Google map.
     */
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean dark = map.getMapStyle() != null && map.getMapStyle().getJson().contains("#2");
        canvas.drawColor(dark ? Color.rgb(36, 40, 48) : Color.rgb(232, 234, 237));
        Navigator navigator = NavigationApi.current();
        List<LatLng> route = navigator == null ? null : navigator.getRoute();
        if (route != null && route.size() > 1) {
            Path path = new Path();
            for (int i = 0; i < route.size(); i++) {
                float[] s = toScreen(route.get(i));
                if (i == 0) path.moveTo(s[0], s[1]); else path.lineTo(s[0], s[1]);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10);
            paint.setColor(Color.rgb(66, 133, 244));
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : new ArrayList<>(map.getMarkers())) {
            float[] s = toScreen(m.getPosition());
            Drawable icon = null;
            try { icon = m.getIcon() == null ? null : getContext().getDrawable(m.getIcon().getResourceId()); } catch (RuntimeException ignored) { }
            if (icon != null) {
                icon.setBounds((int) s[0] - 24, (int) s[1] - 48, (int) s[0] + 24, (int) s[1]);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(s[0], s[1], 14, paint);
            }
        }
        LatLng me = map.isMyLocationEnabled() ? myPosition() : null;
        if (me != null) {
            float[] s = toScreen(me);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(s[0], s[1], 16, paint);
            paint.setColor(Color.rgb(26, 115, 232));
            canvas.drawCircle(s[0], s[1], 11, paint);
        }
    }
}
