// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps.MapboxMap): not the real library; keeps the camera and the
// loaded style, and converts between coordinates and view pixels with a Web Mercator projection (512 px tiles).
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener;
import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    public interface ClearDataCallback { void run(Expected<String, Object> result); }

    private static final double TILE_SIZE = 512.0;
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapIdleListener> idleListeners = new ArrayList<>();
    private final Runnable idleNotifier = () -> { for (OnMapIdleListener l : new ArrayList<>(idleListeners)) l.onMapIdle(); };
    private Style style;
    private String pendingStyleUri;
    private Point center = Point.fromLngLat(0.0, 0.0);
    private EdgeInsets padding = new EdgeInsets(0, 0, 0, 0);
    private double zoom = 0.0, bearing = 0.0, pitch = 0.0;
    private double minZoom = 0.0, maxZoom = 22.0;

    MapboxMap(MapView mapView) { this.mapView = mapView; }

    public void loadStyleUri(String styleUri) { loadStyleUri(styleUri, null); }

    /** The style is ready on the next main-looper turn, as a real style load finishes later. */
    public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        pendingStyleUri = styleUri;
        handler.post(() -> {
            if (!styleUri.equals(pendingStyleUri)) return;   // replaced by a later load
            style = new Style(styleUri);
            if (onStyleLoaded != null) onStyleLoaded.onStyleLoaded(style);
            mapView.invalidate();
            notifyIdle();
        });
    }

    public Style getStyle() { return style; }
    /**
     * When no style exists yet, the style is checked once on the next main-looper turn and the
     * callback is dropped if it is still missing, while the Mapbox SDK waits until a style
     * finishes loading.
     */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null) onStyleLoaded.onStyleLoaded(style);
        else handler.post(() -> { if (style != null) onStyleLoaded.onStyleLoaded(style); });
    }

    public CameraState getCameraState() { return new CameraState(center, padding, zoom, bearing, pitch); }

    public void setCamera(CameraOptions options) {
        if (options.getCenter() != null) center = options.getCenter();
        if (options.getPadding() != null) padding = options.getPadding();
        if (options.getZoom() != null) zoom = Math.max(minZoom, Math.min(maxZoom, options.getZoom()));
        if (options.getBearing() != null) bearing = options.getBearing();
        if (options.getPitch() != null) pitch = options.getPitch();
        mapView.invalidate();
        notifyIdle();
    }

    /**
     * The coordinate bounds are ignored and only the zoom limits apply here, whereas the Mapbox
     * SDK also keeps the camera centre inside the given bounds.
     */
    public void setBounds(CameraBoundsOptions options) {
        if (options.getMinZoom() != null) minZoom = options.getMinZoom();
        if (options.getMaxZoom() != null) maxZoom = options.getMaxZoom();
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    /** The camera that fits the points inside the view less padding. */
    public CameraOptions cameraForCoordinates(List<Point> points, EdgeInsets insets, Double bearingValue, Double pitchValue) {
        // Fits the unrotated bounding box and only passes bearing and pitch through, while the
        // Mapbox SDK fits the points as seen under that bearing and pitch.
        if (points.isEmpty()) return new CameraOptions.Builder().build();
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Point p : points) {
            double x = worldX(p.longitude(), 0), y = worldY(p.latitude(), 0);
            minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y);
        }
        EdgeInsets e = insets == null ? new EdgeInsets(0, 0, 0, 0) : insets;
        double w = Math.max(1, mapView.viewWidth() - e.getLeft() - e.getRight());
        double h = Math.max(1, mapView.viewHeight() - e.getTop() - e.getBottom());
        double scale = Math.min(w / Math.max(maxX - minX, 1e-9), h / Math.max(maxY - minY, 1e-9));
        double fitZoom = Math.max(minZoom, Math.min(maxZoom, Math.log(scale / density()) / Math.log(2)));
        Point mid = Point.fromLngLat(lonFromWorldX((minX + maxX) / 2, 0), latFromWorldY((minY + maxY) / 2, 0));
        return new CameraOptions.Builder().center(mid).zoom(fitZoom).padding(e).bearing(bearingValue).pitch(pitchValue).build();
    }

    /**
     * Applies zoom, bearing and padding but not pitch, so a tilted camera projects flat here,
     * unlike the Mapbox SDK.
     */
    public ScreenCoordinate pixelForCoordinate(Point point) {
        double dx = worldX(point.longitude(), zoom) - worldX(center.longitude(), zoom);
        double dy = worldY(point.latitude(), zoom) - worldY(center.latitude(), zoom);
        double r = Math.toRadians(-bearing);
        double rx = dx * Math.cos(r) - dy * Math.sin(r), ry = dx * Math.sin(r) + dy * Math.cos(r);
        return new ScreenCoordinate(screenCenterX() + rx, screenCenterY() + ry);
    }

    public Point coordinateForPixel(ScreenCoordinate pixel) {
        double rx = pixel.getX() - screenCenterX(), ry = pixel.getY() - screenCenterY();
        double r = Math.toRadians(bearing);
        double dx = rx * Math.cos(r) - ry * Math.sin(r), dy = rx * Math.sin(r) + ry * Math.cos(r);
        double x = worldX(center.longitude(), zoom) + dx, y = worldY(center.latitude(), zoom) + dy;
        return Point.fromLngLat(lonFromWorldX(x, zoom), latFromWorldY(y, zoom));
    }

    /** Point features of the visible layers (all, or those named) whose pixel falls in the query box. */
    public void queryRenderedFeatures(RenderedQueryGeometry geometry, RenderedQueryOptions options, QueryFeaturesCallback callback) {
        List<QueriedFeature> found = new ArrayList<>();
        if (style != null) {
            for (Layer layer : style.layerObjects()) {
                if (layer.getVisibility() == Visibility.NONE) continue;
                if (options.getLayerIds() != null && !options.getLayerIds().contains(layer.getLayerId())) continue;
                Source source = style.sourceObject(layer.getSourceId());
                if (!(source instanceof GeoJsonSource) || ((GeoJsonSource) source).getFeatureCollection().features() == null) continue;
                for (Feature f : ((GeoJsonSource) source).getFeatureCollection().features()) {
                    if (f.geometry() instanceof Point && geometry.getScreenBox().contains(pixelForCoordinate((Point) f.geometry()))) {
                        found.add(new QueriedFeature(f, source.getSourceId(), null));
                    }
                }
            }
        }
        handler.post(() -> callback.run(Expected.ofValue(found)));
    }

    public void addOnMapIdleListener(OnMapIdleListener listener) { idleListeners.add(listener); }
    public void removeOnMapIdleListener(OnMapIdleListener listener) { idleListeners.remove(listener); }

    /**
     * Reports success without clearing anything and ignores resourceOptions, whereas the Mapbox
     * SDK's clearData deletes the cached map data for those options.
     */
    public static void clearData(ResourceOptions resourceOptions, ClearDataCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.run(Expected.ofValue(Boolean.TRUE)));
    }

    public MapView getMapView() { return mapView; }

    private void notifyIdle() {
        handler.removeCallbacks(idleNotifier);
        handler.post(idleNotifier);
    }

    private double density() { return mapView.getResources().getDisplayMetrics().density; }
    private double worldSize(double z) { return TILE_SIZE * Math.pow(2, z) * density(); }
    private double worldX(double lon, double z) { return (lon + 180.0) / 360.0 * worldSize(z); }
    private double worldY(double lat, double z) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(z);
    }
    private double lonFromWorldX(double x, double z) { return x / worldSize(z) * 360.0 - 180.0; }
    private double latFromWorldY(double y, double z) {
        double n = Math.PI - 2 * Math.PI * y / worldSize(z);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
    private double screenCenterX() { return padding.getLeft() + (mapView.viewWidth() - padding.getLeft() - padding.getRight()) / 2.0; }
    private double screenCenterY() { return padding.getTop() + (mapView.viewHeight() - padding.getTop() - padding.getBottom()) / 2.0; }
}
