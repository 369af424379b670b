/*
 * Lets the user frame a rectangle on a Mapbox map and download the area inside it as an offline
 * tile region. onCreate reads the intent extras, sets up the map camera and then wires the
 * listeners. The download button runs downloadOfflineRegion, which turns the on-screen box into a
 * lng/lat polygon and hands it to OfflineMapManager with a callback. Progress events drive the
 * progress bar and save the item once, through saveCurrentRegion. Success closes the screen, and
 * errors restore the buttons. The mapId, polygon, isDownLoading, canUpdateRegion and
 * currentMapItem fields carry state between these steps.
 */
package com.bralalor.ridesync.module.map

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.StringUtils
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toastSuccess
import com.calnevio.lib.widget.dialog.showTitleDialog22
import com.bralalor.map_module.utils.MapBoxUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityOfflineMapSelectRegionBinding
import com.bralalor.ridesync.entity.OfflineMapItem
import com.bralalor.ridesync.module.map.util.OfflineMapManager
import com.bralalor.ridesync.utils.SaveFileUtil
import com.bralalor.ridesync.utils.TrackEventUtils
import com.gyf.immersionbar.ImmersionBar
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionErrorType
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMoveListener

class OfflineMapSelectRegionActivity : BaseMapActivity() {
    companion object{
        /**
         * Edit-mode entry: editName and mapId make onCreate reopen the stored item's camera and
         * reuse its id, and nameList feeds the uniqueness check in generateUniqueName.
         */
        fun start(context: Context,editName:String,id:String,nameList:ArrayList<String>){
            val intent = Intent(context,OfflineMapSelectRegionActivity::class.java)
            intent.putExtra("editName",editName)
            intent.putExtra("mapId",id)
            intent.putStringArrayListExtra("nameList",nameList)
            context.startActivity(intent)
        }

        /**
         * New-map entry: without editName, onCreate centers on the person location, and
         * downloadOfflineRegion creates an id at download time.
         */
        fun start(context: Context,nameList:ArrayList<String>){
            val intent = Intent(context,OfflineMapSelectRegionActivity::class.java)
            intent.putStringArrayListExtra("nameList",nameList)
            context.startActivity(intent)
        }
    }
    private val TAG = "OfflineMapSelectRegionActivity"
    /**
     * Null until it comes from the intent or is built from the current time in milliseconds. It
     * keys the download callback, the snapshot path and the saved OfflineMapItem.
     */
    private var mapId:String? = null
    private var defaultMapName = ""
    private var polygon: Polygon? = null
    /**
     * Renaming is saved only while this is true. It is set when a download starts and cleared on
     * error, and success finishes the activity instead.
     */
    private var isDownLoading = false
    private  var defaultZoom = 12.0
    private lateinit var handler: Handler
    private var nameList:ArrayList<String>? = null
    /**
     * One-shot guard for saveCurrentRegion, re-armed each time a download starts.
     */
    private var canUpdateRegion = true
    /**
     * Set by saveCurrentRegion. Until then updateRegionName has nothing to rename.
     */
    private var currentMapItem:OfflineMapItem? = null
    private val viewBinding by lazy {
        ActivityOfflineMapSelectRegionBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .init()
        handler = Handler(Looper.getMainLooper())
        mapId = intent.getStringExtra("mapId")
        nameList = intent.getStringArrayListExtra("nameList")
        mMapView?.initMap(LanguageUtils.getCurrentAppLocale(),defaultZoom)
        mMapView?.boundaryQualification(6.0,16.0)
        mMapView?.mapboxView?.loadStyleUri("mapbox://styles/mapbox/outdoors-v11")
        defaultMapName = intent.getStringExtra("editName")?:""
        // An empty editName means a new map: the default name is used and the camera goes to the
        // person location at zoom 12.
        if(defaultMapName.isEmpty()){
            defaultMapName = getString(R.string.map)
            val cameraCenter = MapBoxUtils.getPersonLocation()
            mMapView?.updateCamera(cameraCenter.longitude,cameraCenter.latitude,defaultZoom)
        }else{
            viewBinding.editName.setText(defaultMapName)
            // If mapId is missing or no stored item matches it, the camera stays where initMap put
            // it.
            val offlineMapItem = mapId?.let{
                OfflineMapManager.getOfflineMapItem(it)
            }
            offlineMapItem?.let{
                mMapView?.updateCamera(it.longitude,it.latitude,it.zoom)
            }
        }
        initListeners()
    }
    private fun initListeners(){
        mMapView?.addMoveListener(object :OnMoveListener{
            override fun onMoveBegin(detector: MoveGestureDetector) {

            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false
            }

            // Moving the map re-enables the download button and hides the size hint, which undoes
            // the disabled state left by showOfflineDownloadError. Zoom falls back to 12.0 when
            // there is no camera state.
            override fun onMoveEnd(detector: MoveGestureDetector) {
                val cameraState = mMapView?.mapboxView?.cameraState
                defaultZoom = cameraState?.zoom?:12.0
                if(!viewBinding.tvDownload.isEnabled){
                    viewBinding.tvDownload.isEnabled = true
                    viewBinding.tvDownloadSize.visibility = View.GONE
                }
            }

        })
        viewBinding.tvDownloadCancel.setClick{
            finish()
        }
        viewBinding.tvDownload.setClick{
            // Both buttons are hidden and the progress bar shown before the download call, which
            // may return without starting anything.
            viewBinding.tvDownloadCancel.visibility = View.GONE
            viewBinding.tvDownload.visibility = View.GONE
            viewBinding.progressBar.visibility = View.VISIBLE
            //下载地图
            downloadOfflineRegion()
        }
        // Text changes are saved to the stored item only once a download is running. Before that,
        // the name is read when the first progress event saves the item.
        viewBinding.editName.getRxTextChanges()
            .getStabilizer()
            .subscribe{
                if(isDownLoading){
                    updateRegionName()
                }
            }

        // If any character in an inserted chunk is not a letter, digit or Chinese character, the
        // whole chunk is rejected. For example, pasting "ab c" inserts nothing, because the space
        // fails. Returning null keeps the input as typed.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            // 仅允许输入：英文字符、数字和中文字符
            for (i in start until end) {
                val c = source[i]
                if (!(Character.isLetterOrDigit(c) || StringUtils.isChineseCharacter(c))) {
                    // 返回空字符串阻止输入
                    return@InputFilter ""
                }
            }
            null
        }
        viewBinding.editName.filters = arrayOf(filter)
        // Adds the system bottom inset as a bottom margin so the container sits above the
        // navigation bar, and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.clBottomContainer){ v, insets ->
            val bottomInset = insets.systemWindowInsetBottom
            // 更新底部容器的布局参数，添加底部外边距
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomInset
            v.layoutParams = layoutParams
            insets
        }

    }
    private fun downloadSuccess() {
        // Posted to the main-looper handler so the toast and finish run on the main thread,
        // whatever thread the callback came from.
        handler.post {
            toastSuccess(getString(R.string.download_success))
            finish()
        }
    }

    /**
     * Only logs the message. The counts are not used.
     */
    private fun updateStylePackDownloadProgress(value:Long,total:Long,msg:String? = null){
        LogUtils.iTag(TAG,msg)
    }
    private fun updateTileRegionDownloadProgress(value:Long,total:Long,msg:String? = null){
        // The Long resource counts are narrowed to Int for the progress bar.
        viewBinding.progressBar.setMaxProgress(total.toInt())
        viewBinding.progressBar.setProgress(value.toInt())
        LogUtils.iTag(TAG,msg)
    }
    private fun downloadOfflineRegion(){
        TrackEventUtils.getInstance().onEvent(10951)
        // If getBoxRect returns null, polygon keeps its earlier value, and on a first attempt it
        // is still null, so nothing is downloaded.
        viewBinding.regionSelectBox.getBoxRect()?.let {
            convertRectToGeometry(it)
        }
        if(polygon == null){
            return
        }
        // A retry after an error keeps the id generated here, so the same key is reused.
        if(mapId.isNullOrEmpty()){
           mapId = System.currentTimeMillis().toString()
        }
        // These flags are set before the callback is registered, so the first progress event can
        // save the item.
        isDownLoading = true
        canUpdateRegion = true
        // The selection box is locked while downloading and unlocked again only in the error path.
        viewBinding.regionSelectBox.canMove = false
        OfflineMapManager.setDownloadCallBack(mapId!!,object :OfflineMapManager.MapLoadProgressCallback{

            // Every progress event updates the bar. saveCurrentRegion acts only on the first one.
            override fun onProgress(progress: TileRegionLoadProgress) {
                updateTileRegionDownloadProgress(
                    progress.completedResourceCount,
                    progress.requiredResourceCount,"TileRegionLoadProgress: $progress")
                saveCurrentRegion()
            }

            override fun onExpected(expected: Expected<TileRegionError, TileRegion>) {
                if(expected.isValue && expected.value!=null){
                    //下载完成
                    downloadSuccess()
                }
                // Errors are handled on the main thread. CANCELED only resets the flags and the
                // box. DISK_FULL shows a dialog and re-enables both buttons. TILE_COUNT_EXCEEDED
                // and all other types disable download until the map is moved.
                expected.error?.let{error->
                    handler.post {
                        isDownLoading = false
                        viewBinding.regionSelectBox.canMove = true
                        when(error.type){
                            TileRegionErrorType.TILE_COUNT_EXCEEDED->{
                                showOfflineDownloadError()
                            }
                            TileRegionErrorType.DISK_FULL->{
                                val msg = getString(R.string.insufficient_memory_space_to_download)
                                showOfflineDownloadErrorDialog(msg)
                            }
                            TileRegionErrorType.CANCELED->{}
                            else->{
                                showOfflineDownloadError()
                            }
                        }
                    }
                }
            }

        } )
        // The callback was registered above under the same mapId before this call starts the
        // download.
        OfflineMapManager.downloadOfflineRegion(polygon!!, mapId!!)
    }
    /**
     * Runs only once per download because canUpdateRegion is reset when a download starts. The first progress
     * callback stores a snapshot and the camera position. Zoom falls back to 12.0 and the center
     * to 0.0, 0.0 when there is no camera state.
     */
    private fun saveCurrentRegion(){
        if(!canUpdateRegion){
           return
        }
        canUpdateRegion = false
        // The snapshot arrives asynchronously. A null bitmap is skipped, and otherwise the image
        // is written to the path derived from mapId.
        mMapView?.mapView?.snapshot {bitmap->
            bitmap?.let {
                SaveFileUtil.saveBitmapToLocalStorage(bitmap,
                    OfflineMapManager.getSnapshotPah(this@OfflineMapSelectRegionActivity,this.mapId!!)
                )
            }
        }
        // The camera is read at the moment of the first progress event, so it records the view the
        // user had when pressing download.
        val cameraState = mMapView?.mapboxView?.cameraState
        val center = cameraState?.center
        val zoom = mMapView?.mapboxView?.cameraState?.zoom
        val newMapItem = OfflineMapItem()
        newMapItem.id = mapId
        newMapItem.name = generateUniqueName()
        newMapItem.zoom = zoom?:12.0
        newMapItem.latitude = center?.latitude()?:0.0
        newMapItem.longitude = center?.longitude()?:0.0
        currentMapItem = newMapItem
        OfflineMapManager.saveOfflineMapItem(newMapItem)

    }

    /**
     * A no-op until saveCurrentRegion has created currentMapItem. After that, each stabilized text
     * change re-saves the item under a freshly de-duplicated name.
     */
    private fun updateRegionName(){
        currentMapItem?.let {
            it.name = generateUniqueName()
            OfflineMapManager.saveOfflineMapItem(it)
        }
    }

    /**
     * Shows the failure dialog, then restores both buttons with download still enabled.
     */
    private fun showOfflineDownloadErrorDialog(msg:String){
        showTitleDialog22(getString(R.string.map_download_failed)
            ,msg,
            getString(R.string.i_got_it),
            true)
        viewBinding.tvDownloadCancel.visibility = View.VISIBLE
        viewBinding.tvDownload.visibility = View.VISIBLE
        viewBinding.progressBar.visibility = View.GONE
    }

    /**
     * Unlike the dialog path, this disables download and shows the size hint. Download becomes
     * available again only after onMoveEnd.
     */
    private fun showOfflineDownloadError(){
        viewBinding.tvDownloadCancel.visibility = View.VISIBLE
        viewBinding.tvDownload.visibility = View.VISIBLE
        viewBinding.tvDownload.isEnabled = false
        viewBinding.tvDownloadSize.visibility = View.VISIBLE
        viewBinding.progressBar.visibility = View.GONE
    }
    private fun generateUniqueName(): String {
        val editText = viewBinding.editName
        // Text that contains the default map string collapses to that string. Empty text also
        // becomes the default, and any other text is used as typed.
        val name = if(editText.text.toString().isNotEmpty()){
            if(editText.text.toString().contains(getString(R.string.map))){
                getString(R.string.map)
            }else{
                editText.text.toString()
            }
        }else{
            getString(R.string.map)
        }
        // Appends an increasing counter to the base name until it is unused. For example, base
        // "Trail" with the list ["Trail", "Trail1"] gives "Trail2". The counter replaces the
        // previous suffix rather than stacking.
        nameList?.let {list->
            var newName = name
            var counter = 1
            while (list.contains(newName)) {
                newName = "${name}${counter++}"
            }
            return newName
        }

        // Reached only when there is no nameList. The raw text is returned, even if empty, without
        // the default-name fallback.
        return editText.text.toString()
    }

    /**
     * Projects the four screen corners of the box to lng/lat and closes the ring by repeating the
     * top-left point. Corners that come back null are skipped, and with no map view the ring is
     * empty.
     */
    private fun convertRectToGeometry(rect: RectF) {
        val mapboxView = mMapView?.mapboxView
        val leftTop = mapboxView?.coordinateForPixel(ScreenCoordinate(rect.left.toDouble(), rect.top.toDouble()))
        val rightTop = mapboxView?.coordinateForPixel(ScreenCoordinate(rect.right.toDouble(), rect.top.toDouble()))
        val rightBottom = mapboxView?.coordinateForPixel(ScreenCoordinate(rect.right.toDouble(), rect.bottom.toDouble()))
        val leftBottom = mapboxView?.coordinateForPixel(ScreenCoordinate(rect.left.toDouble(), rect.bottom.toDouble()))
        val points = ArrayList<Point>()
        val listOfList = ArrayList<List<Point>>()
        if (leftTop != null) {
            points.add(leftTop)
        }
        if (rightTop != null) {
            points.add(rightTop)
        }
        if (rightBottom != null) {
            points.add(rightBottom)
        }
        if (leftBottom != null) {
            points.add(leftBottom)
        }
        if (leftTop != null) {
            points.add(leftTop)
        }
        // A single outer ring with no holes.
        listOfList.add(points)
        polygon = Polygon.fromLngLats(listOfList)
    }


    override fun initData() {

    }

    override fun initListener() {

    }
}
