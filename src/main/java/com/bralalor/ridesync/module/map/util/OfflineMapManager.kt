/*
 * Downloads Mapbox offline data: an outdoors style pack, plus a tile region cut to a polygon. It
 * also lists stored regions and removes a region together with its snapshot image and MMKV record.
 * The lazy fields form a chain: tileStore feeds resourceOptions, which feeds offlineManager, which
 * builds tilesetDescriptor, so the first use of any of them creates the ones it depends on. Only
 * the most recent download's cancel handles and id are kept. Tile-region progress and results
 * reach callers only if a callback was registered under the same id before the load starts.
 */
package com.bralalor.ridesync.module.map.util

import android.content.Context
import com.calnevio.lib.util.LogUtils
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.OfflineMapItem
import com.bralalor.ridesync.utils.SaveFileUtil
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileStore
import com.mapbox.geojson.Polygon
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.TilesetDescriptorOptions
import com.mapbox.maps.applyDefaultParams
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

object OfflineMapManager {

    private const val TAG = "OfflineMapManager"

    /**
     * Attached as metadata to every style pack and tile region load started below.
     */
    private var STYLE_PACK_METADATA = "my-outdoor-style-pack"
    private var TILE_REGION_METADATA = "my-outdoors-tile-region"

    /**
     * These handles and tilePackId are overwritten by each new download, so cancelDownLoad can
     * only stop the latest pair of loads.
     */
    private var stylePackCancelable: Cancelable? = null
    private var tilePackCancelable: Cancelable? = null
    private var tilePackId: String? = null
    /**
     * Callbacks are keyed by region id. A concurrent map lets callers register or remove callbacks
     * while the load lambdas read from it. Only tile-region events are forwarded; style pack
     * events are only logged.
     */
    private val callBackMap by lazy {
        ConcurrentHashMap<String, MapLoadProgressCallback>()
    }

    /**
     * Covers the outdoors style at zoom 6 through 16, so every region downloaded with it includes
     * tiles for all eleven zoom levels.
     */
    private val tilesetDescriptor by lazy {
        offlineManager.createTilesetDescriptor(
            TilesetDescriptorOptions.Builder()
                .styleURI(
                    "mapbox://styles/mapbox/outdoors-v11"
                )
                .minZoom(6)
                .maxZoom(16)
                .build()
        )
    }

    /**
     * The single store gets the access token from string resources and is shared through
     * resourceOptions, so OfflineManager and the direct tileStore calls work on the same data.
     */
    private val tileStore by lazy {
        TileStore.create().apply {
            setOption(
                "mapbox-access-token",
                TileDataDomain.MAPS,
                Value(
                    App.INSTANCE.getString(R.string.mapbox_access_token)
                )
            )
        }
    }

    private val resourceOptions by lazy {
        ResourceOptions.Builder().applyDefaultParams(App.INSTANCE)
            .tileStore(tileStore)
            .build()
    }

    private val offlineManager by lazy {
        OfflineManager(resourceOptions)
    }

    /**
     * A later registration under the same name replaces the earlier one. The name must equal the
     * id passed to the download for events to arrive.
     */
    fun setDownloadCallBack(name: String, callback: MapLoadProgressCallback) {
        callBackMap[name] = callback
    }

    fun removeDownloadCallBack(name: String) {
        callBackMap.remove(name)
    }

    fun removeAllDownloadCallBack() {
        callBackMap.clear()
    }

    /**
     * Both loads are started without waiting for each other. A failed style pack does not stop the
     * tile region load.
     */
    fun downloadOfflineRegion(polygon: Polygon, id: String) {
        stylePackCancelable = offlineManager.loadStylePack(
            "mapbox://styles/mapbox/outdoors-v11",
            StylePackLoadOptions.Builder()
                .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
                .metadata(Value(STYLE_PACK_METADATA)).build(),
            { progress ->
                updateStylePackDownloadProgress(
                    progress.completedResourceCount,
                    progress.requiredResourceCount,
                    "StylePackLoadProgress: $progress"
                )
            },
            { expected ->
                if (expected.isValue) {
                    expected.value?.apply {
                        LogUtils.iTag(TAG, "StylePack downloaded: $this")
                    }
                }
                expected.error?.let {
                    LogUtils.iTag(TAG, "StylePackError: $it")
                }
            }
        )

        // Recorded before the load starts so removeOfflineRegions can tell whether this id is the
        // one currently downloading.
        tilePackId = id
        tilePackCancelable =
            tileStore.loadTileRegion(
                id,
                TileRegionLoadOptions.Builder()
                    .geometry(polygon)
                    .descriptors(listOf(tilesetDescriptor))
                    .metadata(Value(TILE_REGION_METADATA))
                    .acceptExpired(true)
                    .networkRestriction(NetworkRestriction.NONE)
                    .build(),
                { progress ->
                    callBackMap[id]?.onProgress(progress)
                    updateTileRegionDownloadProgress(
                        progress.completedResourceCount,
                        progress.requiredResourceCount,
                        "TileRegionLoadProgress: $progress"
                    )
                },
                { expected ->
                    callBackMap[id]?.onExpected(expected)
                    if (expected.isValue) {
                        expected.value?.apply {
                            LogUtils.iTag(TAG, "TileRegion downloaded: $this")
                        }
                    }
                    expected.error?.let {
                        LogUtils.iTag(TAG, "TileRegionError: $it")
                    }
                }
            )
    }

    /**
     * 使用原始参数重新下载地图
     */
    fun updateRegion(id: String) {
        // The style pack request matches downloadOfflineRegion's, but the tile region options
        // below set no geometry, descriptors, metadata, expiry or network rule, so library
        // defaults apply to those.
        stylePackCancelable = offlineManager.loadStylePack(
            "mapbox://styles/mapbox/outdoors-v11",
            StylePackLoadOptions.Builder()
                .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
                .metadata(Value(STYLE_PACK_METADATA)).build(),
            { progress ->
                updateStylePackDownloadProgress(
                    progress.completedResourceCount,
                    progress.requiredResourceCount,
                    "StylePackLoadProgress: $progress"
                )
            },
            { expected ->
                if (expected.isValue) {
                    expected.value?.apply {
                        LogUtils.iTag(TAG, "StylePack downloaded: $this")
                    }
                }
                expected.error?.let {
                    LogUtils.iTag(TAG, "StylePackError: $it")
                }
            }
        )

        // Overwrites the id and handles just as a fresh download does, so this update becomes the
        // one cancelDownLoad would stop.
        tilePackId = id
        tilePackCancelable =
            tileStore.loadTileRegion(
                id,
                TileRegionLoadOptions.Builder()
                    .build(),
                { progress ->
                    callBackMap[id]?.onProgress(progress)
                    updateTileRegionDownloadProgress(
                        progress.completedResourceCount,
                        progress.requiredResourceCount,
                        "TileRegionLoadProgress: $progress"
                    )
                },
                { expected ->
                    callBackMap[id]?.onExpected(expected)
                    if (expected.isValue) {
                        expected.value?.apply {
                            LogUtils.iTag(TAG, "TileRegion downloaded: $this")
                        }
                    }
                    expected.error?.let {
                        LogUtils.iTag(TAG, "TileRegionError: $it")
                    }
                }
            )
    }

    /**
     * The block runs only on success, inside the tile store's callback, and may receive an empty
     * list. On an error it is never called and the error is only logged.
     */
    fun showDownloadedRegions(block: (List<TileRegion>) -> Unit) {
        tileStore.getAllTileRegions { expected ->
            if (expected.isValue) {
                expected.value?.let {
                    block(it)
                    LogUtils.iTag(TAG, "Existing tile regions: $it")
                }
            }
            expected.error?.let {
                LogUtils.iTag(TAG, "TileRegionError: $it")
            }
        }
    }

    /**
     * Downloads are cancelled first so nothing keeps writing while the region and its records are
     * removed. The latest downloads are cancelled only when they belong to this id.
     */
    fun removeOfflineRegions(context: Context, id: String) {
        if (tilePackId == id) cancelDownLoad()
        // Uses the same path scheme as getSnapshotPah, so the file removed is the one saved for
        // this id.
        SaveFileUtil.deleteBitmapFile(getSnapshotPah(context, id))
        deleteOfflineMapItem(id)
        tileStore.removeTileRegion(id)
        // A zero disk quota, followed by clearData, is used to release storage after the region is
        // removed. The quota is set here and not restored in this object. Only a clearData error
        // is logged.
        tileStore.setOption("disk-quota", Value(0L))
        MapboxMap.clearData(resourceOptions) {
            it.error?.apply {
                LogUtils.iTag(TAG, "clearData: $this")
            }
        }
    }

    /**
     * Cancels the tile region load before the style pack. Either handle may be null if no download
     * has started.
     */
    private fun cancelDownLoad() {
        tilePackCancelable?.cancel()
        stylePackCancelable?.cancel()
    }

    private fun updateTileRegionDownloadProgress(
        progress: Long,
        max: Long,
        message: String? = null
    ) {
        LogUtils.iTag(TAG, message)
    }

    private fun updateStylePackDownloadProgress(
        progress: Long,
        max: Long,
        message: String? = null
    ) {
        LogUtils.iTag(TAG, message)
    }

    /**
     * onProgress receives each tile-region progress update. onExpected receives the load's result,
     * either a TileRegion or a TileRegionError.
     */
    interface MapLoadProgressCallback {
        fun onProgress(progress: TileRegionLoadProgress)
        fun onExpected(expected: Expected<TileRegionError, TileRegion>)
    }

    /**
     * The snapshot file is named after the id inside filesDir. For example, filesDir "/f" and name
     * "r1" give "/f/r1.png".
     */
    fun getSnapshotPah(context: Context, name: String) =
        context.filesDir.toString() + "/" + name + ".png"

    fun saveOfflineMapItem(item: OfflineMapItem) {
        // Each item is stored under its id in the "offlineMap" MMKV instance, so saving the same
        // id again overwrites the earlier item.
        MMKV.mmkvWithID("offlineMap").encode(item.id, item)
    }

    fun getOfflineMapItem(id: String): OfflineMapItem? {
        // Returns null when no item was saved under this id.
        return MMKV.mmkvWithID("offlineMap").decodeParcelable(id, OfflineMapItem::class.java)
    }

    private fun deleteOfflineMapItem(id: String) {
        MMKV.mmkvWithID("offlineMap").remove(id)
    }
}
