/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.mapsplatform.turnbyturn.TurnByTurnManager;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plans a route from the current position to one waypoint and guides along it. With no road data
 * the route runs first along the meridian, then along the parallel of the destination (one turn),
 * at an assumed speed of 50 km/h. Progress comes from location updates or from the simulator; each
 * change is sent to the registered update service as a Message whose data bundle holds a NavInfo
 * (read with TurnByTurnManager.readNavInfoFromBundle).
 */
public class Navigator {
    public enum RouteStatus { OK, NO_ROUTE_FOUND, NETWORK_ERROR, QUOTA_CHECK_FAILED, ROUTE_CANCELED, LOCATION_DISABLED, LOCATION_UNKNOWN, WAYPOINT_ERROR, DUPLICATE_WAYPOINTS_ERROR }

    public interface RouteChangedListener { void onRouteChanged(); }
    public interface ArrivalListener { void onArrival(ArrivalEvent event); }

    public static class ArrivalEvent {
        private final Waypoint waypoint;
        ArrivalEvent(Waypoint waypoint) { this.waypoint = waypoint; }
        public Waypoint getWaypoint() { return waypoint; }
    }

    public static class TimeAndDistance {
        private final int seconds;
        private final int meters;
        TimeAndDistance(int seconds, int meters) { this.seconds = seconds; this.meters = meters; }
        public int getSeconds() { return seconds; }
        public int getMeters() { return meters; }
    }

    /**
     * Empty in this stub, so a segment carries no points or destination waypoint, unlike the SDK's
     * RouteSegment, which exposes both.
     */
    public static class RouteSegment {
    }

    /** Moves the position along the route at the simulated speed, one step a second. */
    public class Simulator {
        private float speedMultiplier = 1f;
        private boolean running;
        private final Runnable tick = new Runnable() {
            @Override public void run() {
                if (!running || route == null) return;
                // Each one-second tick jumps SPEED_MPS times the multiplier metres along the
                // route, e.g. about 13.9 m at 1x or 27.8 m at 2x, rather than feeding a smooth
                // stream of simulated fixes.
                moveTo(travelled + SPEED_MPS * speedMultiplier);
                if (running) main.postDelayed(this, 1000);
            }
        };
        public void simulateLocationsAlongExistingRoute(SimulationOptions options) {
            speedMultiplier = options == null ? 1f : options.speedMultiplier;
            running = true;
            main.removeCallbacks(tick);
            main.postDelayed(tick, 1000);
        }
        public void pause() { running = false; main.removeCallbacks(tick); }
        public void resume() { if (route != null) { running = true; main.postDelayed(tick, 1000); } }
        public boolean isSimulating() { return running; }
    }

    static final double SPEED_MPS = 50 / 3.6;
    /** Map views to redraw when the route or the rider's position changes. */
    static final List<Runnable> sWatchers = new CopyOnWriteArrayList<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Simulator simulator = new Simulator();
    private final List<RouteChangedListener> routeChangedListeners = new CopyOnWriteArrayList<>();
    private final List<ArrivalListener> arrivalListeners = new CopyOnWriteArrayList<>();
    private Waypoint destination;
    private List<LatLng> route;
    private List<String> roadNames;
    private double travelled;
    private boolean guidanceRunning;
    private ListenableResultFuture<RouteStatus> pending;
    private ServiceConnection updateConnection;
    private Messenger updateMessenger;
    private LocationListener locationListener;

    Navigator(Context context) { this.context = context.getApplicationContext(); }

    public Simulator getSimulator() { return simulator; }
    public boolean isGuidanceRunning() { return guidanceRunning; }

    /**
     * The returned future is already completed when this returns, while the SDK computes the route
     * over the network and completes it later. Only OK, ROUTE_CANCELED, WAYPOINT_ERROR and
     * LOCATION_UNKNOWN can occur here, and a place id resolves only against the place list loaded
     * by Places.
     */
    public ListenableResultFuture<RouteStatus> setDestination(Waypoint waypoint) {
        ListenableResultFuture<RouteStatus> future = new ListenableResultFuture<>();
        if (pending != null) pending.complete(RouteStatus.ROUTE_CANCELED);
        pending = future;
        LatLng target = waypoint.position;
        String title = waypoint.title;
        if (target == null) {
            Place place = Places.findById(waypoint.placeId);
            if (place == null) { future.complete(RouteStatus.WAYPOINT_ERROR); return future; }
            target = place.getLatLng();
            if (title == null) title = place.getName();
        }
        LatLng origin = currentPosition();
        if (origin == null) { future.complete(RouteStatus.LOCATION_UNKNOWN); return future; }
        if (title == null) title = String.format(Locale.US, "%.5f, %.5f", target.latitude, target.longitude);
        List<LatLng> points = new ArrayList<>();
        points.add(origin);
        LatLng corner = new LatLng(target.latitude, origin.longitude);
        if (meters(origin, corner) > 10 && meters(corner, target) > 10) points.add(corner);
        points.add(target);
        List<String> names = new ArrayList<>();
        for (int i = 0; i + 1 < points.size(); i++) {
            names.add(i + 2 == points.size() ? title : compass(points.get(i), points.get(i + 1)) + " toward " + title);
        }
        destination = waypoint;
        route = Collections.unmodifiableList(points);
        roadNames = names;
        travelled = 0;
        notifyRouteChanged();
        future.complete(RouteStatus.OK);
        return future;
    }

    public void clearDestinations() {
        stopGuidance();
        simulator.pause();
        boolean had = route != null;
        destination = null;
        route = null;
        roadNames = null;
        travelled = 0;
        if (had) notifyRouteChanged();
    }

    public void startGuidance() {
        if (route == null || guidanceRunning) return;
        guidanceRunning = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationListener = location -> { if (!simulator.isSimulating()) moveTo(project(new LatLng(location.getLatitude(), location.getLongitude()))); };
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1f, locationListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // no GPS provider or no permission: only the simulator moves the rider
        }
        notifyRouteChanged();
        sendNavInfo();
    }

    public void stopGuidance() {
        if (!guidanceRunning) return;
        guidanceRunning = false;
        if (locationListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
        notifyRouteChanged();
    }

    /**
     * Remaining time assumes the fixed 50 km/h with no traffic, e.g. 1000 m left gives round(1000
     * / 13.89) = 72 s, whereas the SDK's estimate comes from its routing data.
     */
    public TimeAndDistance getCurrentTimeAndDistance() {
        if (route == null) return null;
        int left = (int) Math.round(Math.max(0, length() - travelled));
        return new TimeAndDistance((int) Math.round(left / SPEED_MPS), left);
    }

    public List<TimeAndDistance> getTimeAndDistanceList() {
        TimeAndDistance current = getCurrentTimeAndDistance();
        return current == null ? Collections.emptyList() : Collections.singletonList(current);
    }

    public RouteSegment getCurrentRouteSegment() {
        return route == null ? null : new RouteSegment();
    }

    /** The route points, or null without a destination (drawn by NavigationView). */
    List<LatLng> getRoute() { return route; }

    public void addRouteChangedListener(RouteChangedListener l) { routeChangedListeners.add(l); }
    public void removeRouteChangedListener(RouteChangedListener l) { routeChangedListeners.remove(l); }
    public void addArrivalListener(ArrivalListener l) { arrivalListeners.add(l); }
    public void removeArrivalListener(ArrivalListener l) { arrivalListeners.remove(l); }

    /**
     * The options argument is ignored in this stub: no upcoming steps are previewed and a maneuver
     * bitmap is always sent, whatever generatedStepImagesType or numNextStepsToPreview say, while
     * the SDK honours these settings.
     */
    public boolean registerServiceForNavUpdates(String packageName, String serviceClassName, NavigationUpdatesOptions options) {
        unregisterServiceForNavUpdates();
        updateConnection = new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder binder) {
                updateMessenger = binder == null ? null : new Messenger(binder);
                sendNavInfo();
            }
            @Override public void onServiceDisconnected(ComponentName name) { updateMessenger = null; }
        };
        Intent intent = new Intent().setComponent(new ComponentName(packageName, serviceClassName));
        return context.bindService(intent, updateConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean unregisterServiceForNavUpdates() {
        if (updateConnection == null) return false;
        try { context.unbindService(updateConnection); } catch (IllegalArgumentException ignored) { }
        updateConnection = null;
        updateMessenger = null;
        return true;
    }

    /** Where the rider is: on the route during guidance, else the last known fix. */
    LatLng currentPosition() {
        if (route != null && (guidanceRunning || travelled > 0)) return pointAt(travelled);
        Location l;
        try {
            l = FusedLocationProviderClient.lastKnown(context);
        } catch (SecurityException e) {
            return null;
        }
        return l == null ? null : new LatLng(l.getLatitude(), l.getLongitude());
    }

    private void moveTo(double distance) {
        if (route == null) return;
        travelled = Math.min(distance, length());
        for (Runnable w : sWatchers) w.run();
        sendNavInfo();
        if (travelled >= length()) {
            simulator.pause();
            ArrivalEvent event = new ArrivalEvent(destination);
            for (ArrivalListener l : arrivalListeners) l.onArrival(event);
        }
    }

    private void sendNavInfo() {
        if (updateMessenger == null || route == null || !guidanceRunning) return;
        double walked = 0;
        int step = 0;
        for (; step + 1 < route.size(); step++) {
            double leg = meters(route.get(step), route.get(step + 1));
            if (travelled < walked + leg || step + 2 == route.size()) break;
            walked += leg;
        }
        double stepLength = meters(route.get(step), route.get(step + 1));
        int toStepEnd = (int) Math.round(Math.max(0, walked + stepLength - travelled));
        int turn = step + 2 < route.size() ? turnAngle(route.get(step), route.get(step + 1), route.get(step + 2)) : 0;
        TimeAndDistance left = getCurrentTimeAndDistance();
        Bundle data = new Bundle();
        data.putString(TurnByTurnManager.KEY_ROAD, roadNames.get(step));
        data.putString(TurnByTurnManager.KEY_SIMPLE_ROAD, roadNames.get(step));
        data.putInt(TurnByTurnManager.KEY_STEP_LENGTH, (int) Math.round(stepLength));
        data.putInt(TurnByTurnManager.KEY_MANEUVER, turn == 0 ? 0 : (turn > 0 ? 1 : -1));
        data.putParcelable(TurnByTurnManager.KEY_MANEUVER_BITMAP, arrow(turn));
        data.putInt(TurnByTurnManager.KEY_TO_STEP, toStepEnd);
        data.putInt(TurnByTurnManager.KEY_TO_DESTINATION, left.getMeters());
        data.putInt(TurnByTurnManager.KEY_SECONDS_TO_DESTINATION, left.getSeconds());
        Message message = Message.obtain();
        message.setData(data);
        try {
            updateMessenger.send(message);
        } catch (RemoteException e) {
            updateMessenger = null;
        }
    }

    private void notifyRouteChanged() {
        for (Runnable w : sWatchers) w.run();
        for (RouteChangedListener l : routeChangedListeners) l.onRouteChanged();
    }

    private double length() {
        double sum = 0;
        for (int i = 0; i + 1 < route.size(); i++) sum += meters(route.get(i), route.get(i + 1));
        return sum;
    }

    private LatLng pointAt(double distance) {
        for (int i = 0; i + 1 < route.size(); i++) {
            LatLng a = route.get(i), b = route.get(i + 1);
            double leg = meters(a, b);
            if (distance <= leg || i + 2 == route.size()) {
                double f = leg == 0 ? 1 : Math.min(1, distance / leg);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
            }
            distance -= leg;
        }
        return route.get(route.size() - 1);
    }

    /** Distance along the route of the route point nearest to p. */
    private double project(LatLng p) {
        double best = Double.MAX_VALUE, at = 0, walked = 0;
        for (int i = 0; i + 1 < route.size(); i++) {
            LatLng a = route.get(i), b = route.get(i + 1);
            double leg = meters(a, b);
            for (int k = 0; k <= 20; k++) {
                double f = k / 20.0;
                double d = meters(p, new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f));
                if (d < best) { best = d; at = walked + leg * f; }
            }
            walked += leg;
        }
        return Math.max(at, travelled);
    }

    static double meters(LatLng a, LatLng b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }

    private static double bearing(LatLng a, LatLng b) {
        float[] out = new float[2];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[1];
    }

    private static String compass(LatLng a, LatLng b) {
        String[] names = {"North", "Northeast", "East", "Southeast", "South", "Southwest", "West", "Northwest"};
        return names[(int) Math.round(((bearing(a, b) % 360) + 360) % 360 / 45) % 8];
    }

    /** Degrees to turn at b, positive to the right. */
    private static int turnAngle(LatLng a, LatLng b, LatLng c) {
        double d = bearing(b, c) - bearing(a, b);
        while (d > 180) d -= 360;
        while (d < -180) d += 360;
        return (int) Math.round(d);
    }

    private static Bitmap arrow(int turnDegrees) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.rotate(turnDegrees, 32, 32);
        Path path = new Path();
        path.moveTo(32, 6); path.lineTo(52, 30); path.lineTo(38, 30); path.lineTo(38, 58);
        path.lineTo(26, 58); path.lineTo(26, 30); path.lineTo(12, 30); path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
