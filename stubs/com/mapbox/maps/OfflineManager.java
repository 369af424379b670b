// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; makes tileset descriptors and "loads" style packs: a style pack is
// the style document, its sprite and glyph ranges, counted and stored without any download.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.Cancelable;
import com.mapbox.common.TilesetDescriptor;
import java.util.HashMap;
import java.util.Map;

public final class OfflineManager {
    public interface StylePackLoadProgressCallback { void run(StylePackLoadProgress progress); }
    public interface StylePackCallback { void run(Expected<StylePackError, StylePack> result); }

    /** Style document, sprite image and sprite index, and the glyph ranges of a style. */
    private static final long STYLE_PACK_RESOURCES = 3 + 8;
    private static final Map<String, StylePack> stylePacks = new HashMap<>();
    private final ResourceOptions resourceOptions;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OfflineManager(ResourceOptions resourceOptions) { this.resourceOptions = resourceOptions; }

    public TilesetDescriptor createTilesetDescriptor(TilesetDescriptorOptions options) {
        return new TilesetDescriptor(options.styleURI, options.minZoom, options.maxZoom);
    }

    public Cancelable loadStylePack(String styleURI, StylePackLoadOptions options,
                                    StylePackLoadProgressCallback progress, StylePackCallback callback) {
        final boolean[] cancelled = {false};
        handler.post(() -> {
            if (cancelled[0]) return;
            progress.run(new StylePackLoadProgress(STYLE_PACK_RESOURCES, STYLE_PACK_RESOURCES));
            StylePack pack = new StylePack(styleURI, STYLE_PACK_RESOURCES, STYLE_PACK_RESOURCES);
            stylePacks.put(styleURI, pack);
            callback.run(Expected.ofValue(pack));
        });
        return () -> {
            if (cancelled[0] || stylePacks.containsKey(styleURI)) return;
            cancelled[0] = true;
            callback.run(Expected.ofError(new StylePackError("load cancelled")));
        };
    }
}
