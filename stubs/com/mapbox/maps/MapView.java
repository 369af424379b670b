// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps.MapView): not the real library; a plain view that keeps
// its MapboxMap (camera and style) and plugins, handles tap / long-press / drag, and draws the style's line and
// symbol layers, the point annotations and the location puck on a plain background (no map tiles).
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.attribution.AttributionPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.logo.LogoViewPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {
    public interface OnSnapshotReady { void onSnapshotReady(Bitmap bitmap); }

    public static final String LOGO_PLUGIN_ID = "MAPBOX_LOGO_PLUGIN_ID";
    public static final String COMPASS_PLUGIN_ID = "MAPBOX_COMPASS_PLUGIN_ID";
    public static final String ATTRIBUTION_PLUGIN_ID = "MAPBOX_ATTRIBUTION_PLUGIN_ID";
    public static final String SCALEBAR_PLUGIN_ID = "MAPBOX_SCALEBAR_PLUGIN_ID";
    public static final String GESTURES_PLUGIN_ID = "MAPBOX_GESTURES_PLUGIN_ID";
    public static final String LOCATION_COMPONENT_PLUGIN_ID = "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID";
    public static final String CAMERA_PLUGIN_ID = "MAPBOX_CAMERA_PLUGIN_ID";
    public static final String ANNOTATION_PLUGIN_ID = "MAPBOX_ANNOTATION_PLUGIN_ID";

    private final MapboxMap mapboxMap;
    private final Map<String, Object> plugins = new HashMap<>();
    private final ViewAnnotationManager viewAnnotationManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;

    public MapView(Context context) { this(context, null); }
    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mapboxMap = new MapboxMap(this);
        viewAnnotationManager = new ViewAnnotationManager(this);
        plugins.put(LOGO_PLUGIN_ID, new LogoViewPlugin());
        plugins.put(COMPASS_PLUGIN_ID, new CompassPlugin());
        plugins.put(ATTRIBUTION_PLUGIN_ID, new AttributionPlugin());
        plugins.put(SCALEBAR_PLUGIN_ID, new ScaleBarPlugin());
        plugins.put(CAMERA_PLUGIN_ID, new CameraAnimationsPlugin(mapboxMap));
        plugins.put(GESTURES_PLUGIN_ID, new GesturesPlugin(this));
        plugins.put(LOCATION_COMPONENT_PLUGIN_ID, new LocationComponentPlugin(this));
        plugins.put(ANNOTATION_PLUGIN_ID, new AnnotationPlugin(this));
    }

    public MapboxMap getMapboxMap() { return mapboxMap; }
    public ViewAnnotationManager getViewAnnotationManager() { return viewAnnotationManager; }

    @SuppressWarnings("unchecked")
    public <T> T getPlugin(String id) { return (T) plugins.get(id); }

    /**
     * Only starts and stops the location plugin, whereas the Mapbox SDK's MapView also starts and
     * stops map rendering in these calls.
     */
    public void onStart() { ((LocationComponentPlugin) getPlugin(LOCATION_COMPONENT_PLUGIN_ID)).onStart(); }
    public void onStop() { ((LocationComponentPlugin) getPlugin(LOCATION_COMPONENT_PLUGIN_ID)).onStop(); }
    /**
     * Empty here, whereas the Mapbox SDK's MapView passes the call on so the map can drop cached
     * data.
     */
    public void onLowMemory() {}
    /**
     * Only marks the view destroyed and stops location updates, while the Mapbox SDK's onDestroy
     * also releases the renderer and plugins.
     */
    public void onDestroy() {
        destroyed = true;
        ((LocationComponentPlugin) getPlugin(LOCATION_COMPONENT_PLUGIN_ID)).onStop();
    }
    public boolean isDestroyed() { return destroyed; }

    /** Draws the current map into a bitmap; null while the view has no size. */
    public void snapshot(OnSnapshotReady callback) {
        // The callback runs before snapshot returns, unlike the Mapbox SDK, which delivers the
        // snapshot later once rendering completes.
        if (getWidth() <= 0 || getHeight() <= 0) { callback.onSnapshotReady(null); return; }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    double viewWidth() { return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels; }
    double viewHeight() { return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels; }

    @Override public boolean onTouchEvent(MotionEvent event) {
        return ((GesturesPlugin) getPlugin(GESTURES_PLUGIN_ID)).onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Style style = mapboxMap.getStyle();
        canvas.drawColor(style == null ? Color.rgb(230, 230, 230) : Color.rgb(242, 239, 233));
        if (style != null) {
            for (Layer layer : style.layerObjects()) {
                if (layer.getVisibility() == com.mapbox.maps.extension.style.layers.properties.generated.Visibility.NONE) continue;
                Source source = style.sourceObject(layer.getSourceId());
                if (!(source instanceof GeoJsonSource)) continue;
                List<Feature> features = ((GeoJsonSource) source).getFeatureCollection().features();
                if (features == null) continue;
                for (Feature f : features) {
                    if (layer instanceof LineLayer) drawLine(canvas, (LineLayer) layer, f.geometry());
                    else if (layer instanceof SymbolLayer && f.geometry() instanceof Point) {
                        Object image = ((SymbolLayer) layer).getIconImage() == null ? null : ((SymbolLayer) layer).getIconImage().evaluate(f);
                        drawIcon(canvas, (Point) f.geometry(), image == null ? null : style.getStyleImage(image.toString()));
                    }
                }
            }
        }
        for (PointAnnotationManager manager : ((AnnotationPlugin) getPlugin(ANNOTATION_PLUGIN_ID)).getManagers()) {
            for (PointAnnotation a : manager.getAnnotations()) {
                Bitmap icon = a.getIconImageBitmap();
                if (icon == null && a.getIconImage() != null && style != null) icon = style.getStyleImage(a.getIconImage());
                drawIcon(canvas, a.getPoint(), icon);
            }
        }
        LocationComponentPlugin location = getPlugin(LOCATION_COMPONENT_PLUGIN_ID);
        if (location.getEnabled() && location.getLastPoint() != null) {
            ScreenCoordinate c = mapboxMap.pixelForCoordinate(location.getLastPoint());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(34, 129, 255));
            canvas.drawCircle((float) c.getX(), (float) c.getY(), 10 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private void drawLine(Canvas canvas, LineLayer layer, Geometry geometry) {
        List<List<Point>> lines = new java.util.ArrayList<>();
        if (geometry instanceof LineString) lines.add(((LineString) geometry).coordinates());
        else if (geometry instanceof MultiLineString) lines.addAll(((MultiLineString) geometry).coordinates());
        // A line-color that is not an Integer is drawn black, and a line-width that is not a
        // Double is drawn as 1 dp, whereas the Mapbox SDK evaluates any style expression for these
        // properties.
        Object color = layer.getProperty("line-color"), width = layer.getProperty("line-width");
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color instanceof Integer ? (Integer) color : Color.BLACK);
        paint.setStrokeWidth((float) ((width instanceof Double ? (Double) width : 1.0) * getResources().getDisplayMetrics().density));
        for (List<Point> line : lines) {
            Path path = new Path();
            for (int i = 0; i < line.size(); i++) {
                ScreenCoordinate c = mapboxMap.pixelForCoordinate(line.get(i));
                if (i == 0) path.moveTo((float) c.getX(), (float) c.getY()); else path.lineTo((float) c.getX(), (float) c.getY());
            }
            canvas.drawPath(path, paint);
        }
    }

    private void drawIcon(Canvas canvas, Point point, Bitmap icon) {
        if (point == null) return;
        ScreenCoordinate c = mapboxMap.pixelForCoordinate(point);
        if (icon != null) {
            canvas.drawBitmap(icon, (float) c.getX() - icon.getWidth() / 2f, (float) c.getY() - icon.getHeight() / 2f, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle((float) c.getX(), (float) c.getY(), 6 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
