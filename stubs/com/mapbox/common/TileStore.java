// Stand-in for the Mapbox Common SDK (com.mapbox.common.TileStore): not the real library; keeps tile regions in a
// process-wide store. A load counts the tiles the region's bounding box needs at each zoom of its descriptors and
// "downloads" them step by step on the main looper (nothing is fetched), reporting progress and the stored region.
package com.mapbox.common;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Geometry;
import com.mapbox.turf.TurfMeasurement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TileStore {
    public interface TileRegionLoadProgressCallback { void run(TileRegionLoadProgress progress); }
    public interface TileRegionCallback { void run(Expected<TileRegionError, TileRegion> result); }
    public interface TileRegionsCallback { void run(Expected<TileRegionError, List<TileRegion>> result); }

    /** Largest number of tiles one region may hold, as in the Mapbox offline terms. */
    public static final long TILE_COUNT_LIMIT = 6000;
    /** Bytes counted per loaded tile. */
    public static final long AVERAGE_TILE_BYTES = 24 * 1024;
    private static final int STEPS = 10;
    private static final long STEP_DELAY_MS = 100;

    private static final TileStore INSTANCE = new TileStore();
    private static final Map<String, TileRegion> regions = new LinkedHashMap<>();
    private static final Map<String, TileRegionLoadOptions> regionOptions = new HashMap<>();
    private final Map<String, Object> options = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TileStore() {}

    public static TileStore create() { return INSTANCE; }

    /**
     * Both overloads only record the value and nothing in this stub reads options, whereas the
     * Mapbox SDK applies tile store options to how it fetches and stores tiles.
     */
    public void setOption(String key, TileDataDomain domain, Value value) { options.put(key + "/" + domain, value); }
    public void setOption(String key, Value value) { options.put(key, value); }

    /** Tiles needed to cover the bounding box of geometry at every zoom from minZoom to maxZoom. */
    public static long countTiles(Geometry geometry, int minZoom, int maxZoom) {
        double[] box = TurfMeasurement.bbox(geometry);   // west, south, east, north
        long count = 0;
        for (int z = minZoom; z <= maxZoom; z++) {
            long x0 = lonToTile(box[0], z), x1 = lonToTile(box[2], z);
            long y0 = latToTile(box[3], z), y1 = latToTile(box[1], z);
            count += (Math.abs(x1 - x0) + 1) * (Math.abs(y1 - y0) + 1);
        }
        return count;
    }

    private static long lonToTile(double lon, int z) {
        long n = 1L << z;
        return Math.max(0, Math.min(n - 1, (long) Math.floor((lon + 180.0) / 360.0 * n)));
    }

    private static long latToTile(double lat, int z) {
        long n = 1L << z;
        double r = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat)));
        return Math.max(0, Math.min(n - 1, (long) Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n)));
    }

    /**
     * Progress and result callbacks run on the main looper here, but the Mapbox SDK calls
     * TileStore callbacks on a worker thread, so real callers must move results to the UI thread
     * themselves.
     */
    public Cancelable loadTileRegion(String id, TileRegionLoadOptions loadOptions,
                                     TileRegionLoadProgressCallback progress, TileRegionCallback callback) {
        TileRegionLoadOptions opts = loadOptions;
        if (opts.geometry == null) opts = regionOptions.get(id);   // reload with the region's own options
        if (opts == null || opts.geometry == null) {
            handler.post(() -> callback.run(Expected.ofError(new TileRegionError(TileRegionErrorType.DOES_NOT_EXIST, "no tile region " + id))));
            return () -> {};
        }
        long required = 0;
        if (opts.descriptors != null) {
            for (TilesetDescriptor d : opts.descriptors) required += countTiles(opts.geometry, d.getMinZoom(), d.getMaxZoom());
        }
        if (required > TILE_COUNT_LIMIT) {
            handler.post(() -> callback.run(Expected.ofError(new TileRegionError(TileRegionErrorType.TILE_COUNT_EXCEEDED, "tile count exceeded"))));
            return () -> {};
        }
        regionOptions.put(id, opts);
        TileRegion existing = regions.get(id);
        final long total = required;
        final long[] done = {existing != null && existing.getRequiredResourceCount() == total ? existing.getCompletedResourceCount() : 0};
        regions.put(id, new TileRegion(id, total, done[0], done[0] * AVERAGE_TILE_BYTES));
        final boolean[] cancelled = {false};
        final long step = Math.max(1, total / STEPS);
        Runnable tick = new Runnable() {
            @Override public void run() {
                if (cancelled[0]) return;
                done[0] = Math.min(total, done[0] + step);
                regions.put(id, new TileRegion(id, total, done[0], done[0] * AVERAGE_TILE_BYTES));
                progress.run(new TileRegionLoadProgress(done[0], done[0] * AVERAGE_TILE_BYTES, total));
                if (done[0] >= total) callback.run(Expected.ofValue(regions.get(id)));
                else handler.postDelayed(this, STEP_DELAY_MS);
            }
        };
        handler.postDelayed(tick, STEP_DELAY_MS);
        return () -> {
            if (cancelled[0] || done[0] >= total) return;
            cancelled[0] = true;
            handler.removeCallbacks(tick);
            callback.run(Expected.ofError(new TileRegionError(TileRegionErrorType.CANCELED, "load cancelled")));
        };
    }

    public void getAllTileRegions(TileRegionsCallback callback) {
        List<TileRegion> list = new ArrayList<>(regions.values());
        handler.post(() -> callback.run(Expected.ofValue(list)));
    }

    public void removeTileRegion(String id) {
        regions.remove(id);
        regionOptions.remove(id);
    }
}
