/*
 * Drives a track-recording panel: its buttons swap between an idle layout (cl_parent) and a
 * recording layout (cl_recording), toggle mapController.isRecording and run a one-second timer
 * that persists elapsed seconds. Live points gathered in mapController.points become one
 * LineFeature segment on each pause and are appended to a LineFeatureCollection cached in MMKV. On
 * stop, the cache and the live segment are merged and written as a GeoJSON file, whose path goes
 * to recordFinishListener. init(mapView, mapController) must run before any button or timer tick,
 * because those read the lateinit controller. The panel can also be dragged between collapsed and
 * expanded offsets and slid away by hide/show, reporting each position through
 * ViewPositionChangeListener.
 */
package com.bralalor.ridesync.teamride.view

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.TrackEventConstant
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.teamride.MyRecordActivity
import com.bralalor.ridesync.teamride.TeamActivity
import com.bralalor.ridesync.teamride.adapter.MyRecordVPAdapter
import com.bralalor.ridesync.teamride.bean.LineFeature
import com.bralalor.ridesync.teamride.bean.LineFeatureCollection
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.file.AWSFileDownloader
import com.bralalor.ridesync.utils.getLongFromMMKV
import com.bralalor.ridesync.utils.getObjFromMMKV
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.removeFromMMKV
import com.bralalor.ridesync.utils.saveAsJsonStrToMMKV
import com.bralalor.ridesync.utils.saveToMMKVWithKey
import com.bralalor.ridesync.utils.toJsonString
import com.bralalor.ridesync.utils.visible
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

import java.io.File
import java.io.FileWriter
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.abs

/**
 * Each constructor runs the init block and property initializers in declaration order, so the init
 * block must not use timeHandler or maxSwipeDistance, which are declared after it.
 */
class TrackRecorderPanel : FrameLayout {

    lateinit var mapView: MapView
    /**
     * Read by every recorder action and by the timer; touching it before init() is called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapController: TeamRideMapController
    companion object {

        const val TAG = "TrackRecorderPanel"
        /**
         * These are companion fields, so every panel instance shares them; startRecorder resets
         * startPoint, and getFirstPointAndLastPointInCache fills both.
         */
        var startPoint: Point? = null
        var endPoint: Point? = null
        /**
         * The keys are var so updateKeysForNewUserId can rewrite them; until it is called, reads
         * and writes use the unprefixed names.
         */
        var keyCachePoints = "keyCachePoints"
        var keyCacheLines = "keyCacheLines"

        var keyOriginStartTime = "keyOriginStartTime"
        var keyRecordSeconds = "keyRecordSeconds"
        /**
         * For 3725 seconds: hours 1, minutes 125 / 60 = 2, secs 5, giving "01:02:05"; hours are
         * not capped, so 360000 seconds gives "100:00:00".
         */
        private fun formatTime(seconds: Long): String {
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60
            return String.format("%02d:%02d:%02d", hours, minutes, secs)
        }
        var currentUserId = ""
        /**
         * Each key is rebuilt from its literal base name, so repeated calls replace the prefix
         * rather than stacking it; "42" yields "42:keyCachePoints". Switch users before touching
         * the cache, or data lands under the previous user's keys.
         */
        fun updateKeysForNewUserId(newUserId: String) {
            currentUserId = newUserId
            keyCachePoints = "$currentUserId:keyCachePoints"
            keyCacheLines = "$currentUserId:keyCacheLines"
            keyOriginStartTime = "$currentUserId:keyOriginStartTime"
            keyRecordSeconds = "$currentUserId:keyRecordSeconds"
        }

        /**
         * Start comes from the first coordinate of the first cached segment, falling back to the
         * live lineFeature; end comes from the live lineFeature's last coordinate, falling back to
         * the last cached segment. If neither source has data, both fields keep their earlier
         * values. Coordinate index 0 is passed as longitude and index 1 as latitude.
         */
        fun getFirstPointAndLastPointInCache(lineFeature: LineFeature?) {
            val cacheLineFeatureCollection =
                getObjFromMMKV(keyCacheLines, LineFeatureCollection::class.java)
            if (null != cacheLineFeatureCollection && cacheLineFeatureCollection.features.size > 0
            ) {
                val firstLineFeature = cacheLineFeatureCollection.features[0]
                // Requires the first cached segment to hold at least one coordinate; an empty list
                // would throw IndexOutOfBoundsException.
                val firstPoint = firstLineFeature.geometry.coordinates[0]
                val firstD = firstPoint[0]
                val firstW = firstPoint[1]
                startPoint = Point.fromLngLat(firstD, firstW)
            } else {
                if (lineFeature != null && lineFeature.geometry.coordinates.size > 0) {
                    val firstPoint = lineFeature.geometry.coordinates[0]
                    val firstD = firstPoint[0]
                    val firstW = firstPoint[1]
                    startPoint = Point.fromLngLat(firstD, firstW)
                }
            }

            if (lineFeature != null && lineFeature.geometry.coordinates.size > 0) {
                val lastPoint =
                    lineFeature.geometry.coordinates[lineFeature.geometry.coordinates.size - 1]
                val lastD = lastPoint[0]
                val lastW = lastPoint[1]
                endPoint = Point.fromLngLat(lastD, lastW)
            } else {
                if (null != cacheLineFeatureCollection && cacheLineFeatureCollection.features.size > 0
                ) {
                    val lastLineFeature = cacheLineFeatureCollection.features[
                        cacheLineFeatureCollection.features.size - 1
                    ]
                    // The same one-coordinate requirement holds for the last cached segment.
                    val lastPoint =
                        lastLineFeature.geometry.coordinates[lastLineFeature.geometry.coordinates.size - 1]
                    val lastD = lastPoint[0]
                    val lastW = lastPoint[1]
                    endPoint = Point.fromLngLat(lastD, lastW)
                }
            }
            Log.i(
                TAG,
                "得到轨迹记录的第一个点($startPoint)与最后一个点$endPoint"
            )
        }
    }

    /**
     * Receives the absolute path of the saved GeoJSON file, or an empty string when saveAsFile
     * caught a write error.
     */
    var recordFinishListener: ((String) -> Unit)? = null

    var cl_recording: ConstraintLayout? = null
    var cl_parent: ConstraintLayout? = null
    var cl_start_recorder: ConstraintLayout? = null

    var iv_pause: ImageView? = null
    var iv_resume: ImageView? = null
    var iv_stop: ImageView? = null

    var tv_points: TextView? = null
    var tv_favourites: TextView? = null
    var tv_record: TextView? = null
    var tv_group: TextView? = null

    var tv_time: TextView? = null
    var tv_distance: TextView? = null
    var tv_unit: TextView? = null

    /**
     * Inflating with attachToRoot true adds the layout to this panel, so findViewById searches the
     * panel itself; the panel always starts in the idle layout.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_track_recorder, this, true)

        cl_recording = view.findViewById(R.id.cl_recording)
        cl_parent = view.findViewById(R.id.cl_parent)
        cl_start_recorder = view.findViewById(R.id.cl_start_recorder)

        iv_pause = view.findViewById(R.id.iv_pause)
        iv_resume = view.findViewById(R.id.iv_resume)
        iv_stop = view.findViewById(R.id.iv_stop)

        tv_points = view.findViewById(R.id.tv_points)
        tv_favourites = view.findViewById(R.id.tv_favourites)
        tv_record = view.findViewById(R.id.tv_record)
        tv_group = view.findViewById(R.id.tv_group)

        tv_time = view.findViewById(R.id.tv_time)
        tv_distance = view.findViewById(R.id.tv_distance)
        tv_unit = view.findViewById(R.id.tv_unit)

        gone(cl_recording)
        visible(cl_parent)

        setClick(cl_start_recorder, { startRecorder() })
        setClick(iv_pause, { pauseRecorder() })
        setClick(iv_resume, { resumeRecorder() })
        setClick(iv_stop, { stopRecorder() })

        // One Intent is shared by the favourites and records clicks; each click overwrites the
        // "type" extra before starting the activity.
        val intent = Intent(context, MyRecordActivity::class.java)

        setClick(tv_points, {
            // The !! requires isSelectingPOI to already hold a value; an unset LiveData throws
            // here.
            TeamRidesFragment.isSelectingPOI
                .postValue(!TeamRidesFragment.isSelectingPOI.value!!)
            TrackEventUtils.getInstance().onEvent(TrackEventConstant.INTEREST_POINT_ADD_CODE)
        })

        setClick(tv_favourites, {
            intent.putExtra("type", MyRecordVPAdapter.typeFavorites)
            context.startActivity(intent)

            TrackEventUtils.getInstance().onEvent(TrackEventConstant.FAVORITE_RIDES_CODE)
        })

        setClick(tv_record, {
            intent.putExtra("type", MyRecordVPAdapter.typeTrack)
            context.startActivity(intent)

            TrackEventUtils.getInstance().onEvent(TrackEventConstant.MY_RECORDS_RIDES_CODE)
        })

        setClick(tv_group, {
            context.startActivity(Intent(context, TeamActivity::class.java))

            TrackEventUtils.getInstance().onEvent(TrackEventConstant.TEAM_RIDING_CODE)
        })
    }

    /**
     * Bound to the main looper so the timer runnable can write to the TextViews directly.
     */
    private val timeHandler = Handler(context.mainLooper)

    /**
     * The panel's only handle on the tick runnable; each tick reposts itself through it, and
     * release() nulls it to end the chain.
     */
    private var weakRunnable: WeakReference<Runnable>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun init(mapView: MapView, mapController: TeamRideMapController){
        this.mapView = mapView
        this.mapController = mapController

    }

    /**
     * Entry from the idle layout: it clears the previous start point, snaps the panel back if it
     * was dragged, marks the controller as recording, shows pause and stop, and starts the timer.
     */
    private fun startRecorder() {

        startPoint = null
        Log.e(TAG, "startRecorder")
        TrackEventUtils.getInstance()
            .onEvent(TrackEventConstant.TRACK_CLICK_CODE)

        // With maxSwipeDistance 300, translationY -200 meets 200 >= 150, so the panel animates
        // back to 0 while isExpanded stays true; show() later reads that flag together with the
        // recording layout's visibility.
        val result = abs(translationY) >= maxSwipeDistance / 2
        isExpanded = result
        if (result) {
            ValueAnimator.ofFloat(translationY, 0f).apply {
                interpolator = DecelerateInterpolator()
                duration = 300
                addUpdateListener {
                    translationY = it.animatedValue as Float
                    onViewMovedListener?.onMoving(translationY)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onViewMovedListener?.onEnd(isExpanded)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                start()
            }
        }

        mapController.isRecording = true

        gone(cl_parent)
        visible(cl_recording)

        gone(iv_resume)

        visible(iv_stop)
        visible(iv_pause)

        val currentTimeMillis = System.currentTimeMillis()
        // The origin time is stored only while the key reads 0, so the first start time survives
        // until removeRecordCaches deletes the key.
        if (getLongFromMMKV(keyOriginStartTime) == 0L) {
            saveToMMKVWithKey(currentTimeMillis, keyOriginStartTime)
        }

        startTimer()

        TeamRidesFragment.startRecord.postValue(true)
    }

    /**
     * Asks for confirmation. If the recording is too short, it offers to continue or to discard;
     * otherwise it merges cached and live segments into a file and returns the panel to idle.
     */
    private fun stopRecorder() {
        Log.e(TAG, "stopRecorder")
        val tipDialog = TipDialog(context)
        tipDialog.setYesTextColor(Color.parseColor("#1350FF"))
        tipDialog.setNoTextColor(Color.parseColor("#1350FF"))
        tipDialog.setYesString(context.getString(R.string.yes))
        tipDialog.setNoString(context.getString(R.string.no))
        tipDialog.setMessage(context.getString(R.string.stop_tracking)).setYesOnclickListener {
            // Either condition alone counts as too short: 8 recorded seconds with distance 500
            // still triggers this dialog.
            if (getLongFromMMKV(keyRecordSeconds) < 10 || mapController.distance < 10) {
                val tooShortDialog = TipDialog(context)
                tooShortDialog.setYesTextColor(Color.parseColor("#1350FF"))
                tooShortDialog.setNoTextColor(Color.parseColor("#1350FF"))
                tooShortDialog.setYesString(context.getString(R.string.cf_continue))
                tooShortDialog.setNoString(context.getString(R.string.cease))
                tooShortDialog.setMessage(
                    context.getString(
                        R.string.the_track_is_too_short_to_save_do_you_want_continue_recording
                    )
                ).setYesOnclickListener {
                    tooShortDialog.dismiss()
                }.show()
                // Discarding clears the live points, every cached key and the drawn track, and
                // stops the timer, leaving nothing to resume.
                tooShortDialog.setNoOnclickListener {
                    tooShortDialog.dismiss()
                    mapController.points.clear()

                    visible(cl_parent)
                    gone(cl_recording)
                    mapController.isRecording = false
                    mapController.distance = 0.0
                    tempRememberTime = 0

                    removeRecordCaches()
                    mapController.clearTrack()
                    timeHandler.removeCallbacksAndMessages(null)
                }
                // The outer dialog closes at once and the return skips saving; choosing continue
                // leaves isRecording and the timer as they were.
                tipDialog.dismiss()
                return@setYesOnclickListener
            }

            val cacheLineFeatureCollection =
                getObjFromMMKV(keyCacheLines, LineFeatureCollection::class.java)
            // With no live points and no cached segments nothing is written and the listener is
            // not called, but the UI below still resets.
            if (mapController.points.isNotEmpty() || (cacheLineFeatureCollection?.features?.size
                    ?: 0) > 0
            ) {
                val lineFeature = LineFeature()
                for (point in mapController.points) {
                    lineFeature.addPoint(point.latitude(), point.longitude())
                }

                // Runs before the live segment is appended, so the start point comes from the MMKV
                // copy of the cache and the end point from the live segment when it has points.
                getFirstPointAndLastPointInCache(lineFeature)

                if (null != cacheLineFeatureCollection && cacheLineFeatureCollection.features.size > 0
                ) {
                    // A stop right after a pause leaves an empty live segment; it is dropped, and
                    // only the cached segments are saved.
                    if(lineFeature.geometry.coordinates.size>=1) {
                        cacheLineFeatureCollection.features.add(lineFeature)
                    }

                    // Multi-segment recordings go to AWSFileDownloader.trailLocalDir; the else
                    // branch writes a single live segment to context.filesDir.
                    val saveAsFile = saveAsFile(cacheLineFeatureCollection)
                    recordFinishListener?.invoke(saveAsFile)
                } else {
                    val saveAsFile = saveAsFile(context, lineFeature)
                    recordFinishListener?.invoke(saveAsFile)

                }

            }

            visible(cl_parent)
            gone(cl_recording)
            mapController.isRecording = false
            tempRememberTime = 0

            mapController.clearTrack()
            // Clearing all callbacks stops the tick loop even when a tick is already queued.
            timeHandler.removeCallbacksAndMessages(null)

            tipDialog.dismiss()
        }.show()
        tipDialog.setNoOnclickListener {
            tipDialog.dismiss()
        }
    }

    /**
     * Deletes all four keys under the current user's prefix and zeroes the controller's distance
     * and points, so the next recording starts from nothing.
     */
    fun removeRecordCaches() {
        Log.e(TAG, "removeRecordCaches")
        removeFromMMKV(keyCacheLines)
        removeFromMMKV(keyCachePoints)
        removeFromMMKV(keyOriginStartTime)
        removeFromMMKV(keyRecordSeconds)
        mapController.distance = 0.0
        mapController.points.clear()
    }

    private fun pauseRecorder() {
        Log.e(TAG, "pauseRecorder")
        gone(cl_parent)
        visible(cl_recording)

        visible(iv_resume)
        visible(iv_stop)

        gone(iv_pause)
        // With isRecording false, the next tick does nothing and does not repost, so the timer
        // halts after at most one pending callback.
        mapController.isRecording = false

        // 将当前轨迹点保存到缓存中
        if (!mapController.points.isEmpty()) {
            // Each pause flushes the live points as one new segment: record, pause, resume, pause
            // leaves two features in the cache.
            val lineFeature = LineFeature()
            for (point in mapController.points) {
                lineFeature.addPoint(
                    point.latitude(),
                    point.longitude()
                )
            }

            var lineFeatureCollection =
                getObjFromMMKV(keyCacheLines, LineFeatureCollection::class.java)
            if (lineFeatureCollection == null) {
                lineFeatureCollection = LineFeatureCollection()
            }
            lineFeatureCollection.features.add(lineFeature)

            saveAsJsonStrToMMKV(lineFeatureCollection, keyCacheLines)
            // Clearing here keeps the next resumed stretch from repeating points already cached.
            mapController.points.clear()
        }
    }

    //异常重进，activity部分恢复
    fun abnormallyResume() {
        // Restores the recording UI without resetting startPoint, the origin time or the stored
        // seconds, so the timer continues from the persisted count.
        Log.e(TAG, "abnormallyResume")
        TeamRidesFragment.startRecord.postValue(true)
        mapController.isRecording = true

        gone(cl_parent)
        visible(cl_recording)

        gone(iv_resume)

        visible(iv_stop)
        visible(iv_pause)

        startTimer()

    }

    /**
     * Segments already flushed stay in MMKV; new points collect into mapController.points until
     * the next pause or stop.
     */
    private fun resumeRecorder() {
        Log.e(TAG, "resumeRecorder")
        mapController.isRecording = true

        gone(cl_parent)
        visible(cl_recording)

        gone(iv_resume)

        visible(iv_stop)
        visible(iv_pause)

        startTimer()
        TeamRidesFragment.startRecord.postValue(true)
    }

    var tempRememberTime: Long = 0
    /**
     * Removing all callbacks first keeps repeated starts and resumes from running parallel tick
     * loops. The first tick runs with zero delay, so one second is counted as soon as recording
     * starts.
     */
    private fun startTimer() {
        // 创建使用弱引用的 Runnable
        val runnable = Runnable {
            if (mapController.isRecording) {
                // The count is read from and written to MMKV every second, so elapsed time
                // survives a process restart: stored 59 becomes 60 and shows "00:01:00".
                val recordSeconds = getLongFromMMKV(keyRecordSeconds) + 1
                saveToMMKVWithKey(recordSeconds, keyRecordSeconds)

                tv_time!!.text = formatTime(recordSeconds)
                val distanceView = tv_distance!!
                try {
                    // Shows one decimal in the unit chosen by formatMileage, e.g. 12.34 becomes
                    // "12.3". A formatting exception is swallowed, leaving the old text while
                    // ticking continues; the unit label is not touched here.
                    distanceView.text = DecimalFormat("0.0")
                        .format(formatMileage(mapController.distance).mileage.toDouble())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 检查弱引用中的 Runnable 是否仍然存在
                weakRunnable?.get()?.let {
                    timeHandler.postDelayed(it, 1000)
                }
            }
        }
        timeHandler.removeCallbacksAndMessages(null)
        weakRunnable = WeakReference(runnable)

        // 启动定时器
        weakRunnable?.get()?.let {
            timeHandler.postDelayed(it, 0)
        }
    }

    /**
     * Refreshes only when the unit label differs from appDistanceUnit, e.g. label "km" while the
     * app unit is "mi". The unit label is set even if formatting the number failed.
     */
    fun updateDistanceUnit() {
        if (tv_unit?.text.toString() != appDistanceUnit) {
            val formatMileage = formatMileage(mapController.distance)
            try {
                tv_distance?.text = DecimalFormat("0.0").format(formatMileage.mileage.toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tv_unit?.text = formatMileage.unit
        }
    }

    /**
     * Stops ticking and drops the runnable but leaves the MMKV counters in place, so
     * abnormallyResume can continue from them later.
     */
    fun release() {
        timeHandler.removeCallbacksAndMessages(null)
        weakRunnable = null
        mapController.isRecording = false
    }

    var initialTouchY = 0f
    /**
     * Read in pixels; dragging keeps translationY within -maxSwipeDistance and 0.
     */
    private val maxSwipeDistance =
        resources.getDimension(R.dimen.track_recorder_panel_max_sweep_distance)
    var isExpanded = false
    var totalMove = 0f  // 累计移动的距离

    /**
     * onMoving fires for each translation change, during drags and animations; onEnd fires when an
     * animation ends, with the current isExpanded.
     */
    interface ViewPositionChangeListener {
        fun onMoving(translationY: Float)
        fun onEnd(isExpanded: Boolean)
    }

    private var onViewMovedListener: ViewPositionChangeListener? = null

    fun setOnViewMovedListener(listener: ViewPositionChangeListener) {
        onViewMovedListener = listener
    }

    /**
     * Dragging is disabled while the recording layout is visible; returning false leaves the event
     * unconsumed. DOWN is consumed so that MOVE events arrive.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (cl_recording?.visibility == View.VISIBLE) {
            return false
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchY = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.y - initialTouchY
                totalMove += deltaY

                // 限制向上移动不超过最大距离，同时允许平滑地返回
                if ((abs(translationY) < maxSwipeDistance && deltaY < 0)
                    || (deltaY > 0 && translationY < 0)
                ) {
                    if (translationY + deltaY < -maxSwipeDistance) {
                        translationY = -maxSwipeDistance.toFloat()
                    } else {
                        if (translationY + deltaY > 0) {
                            translationY = 0f
                        } else {
                            translationY += deltaY
                        }
                    }

                    onViewMovedListener?.onMoving(translationY)
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                initialTouchY = 0f
                totalMove = 0f

                // 根据手势结束时的位置决定是完全展开还是收回到初始状态
                isExpanded = abs(translationY) >= maxSwipeDistance / 2
                ValueAnimator.ofFloat(
                    translationY,
                    if (isExpanded) -maxSwipeDistance.toFloat() else 0f
                ).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 300
                    addUpdateListener {
                        translationY = it.animatedValue as Float
                        onViewMovedListener?.onMoving(translationY)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            onViewMovedListener?.onEnd(isExpanded)
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    start()
                }
            }
        }
        // DOWN and MOVE return earlier; only the release actions and unhandled actions reach the
        // superclass.
        return super.onTouchEvent(event)
    }

    /**
     * Guards hide and show so that each runs only when the state changes; repeated calls are
     * ignored.
     */
    var hiding = false

    /**
     * Slides the panel down without changing isExpanded, so show() can restore it. With height 800
     * and limit 300, a collapsed panel ends at 500 and an expanded one at 800.
     */
    fun hide() {
        if (hiding) {
            return
        }

        hiding = true
        ValueAnimator.ofFloat(
            translationY,
            if (!isExpanded) measuredHeight - maxSwipeDistance else measuredHeight.toFloat()
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
            addUpdateListener {
                translationY = it.animatedValue as Float
                onViewMovedListener?.onMoving(translationY)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onViewMovedListener?.onEnd(isExpanded)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    /**
     * Returns to -maxSwipeDistance only when expanded and the recording layout is hidden;
     * otherwise it returns to 0, the resting offset while recording.
     */
    fun show() {
        if (!hiding) {
            return
        }

        hiding = false

        ValueAnimator.ofFloat(
            translationY,
            if (isExpanded) if (cl_recording?.visibility == View.VISIBLE) 0f else -maxSwipeDistance.toFloat() else 0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 300
            addUpdateListener {
                translationY = it.animatedValue as Float
                onViewMovedListener?.onMoving(translationY)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onViewMovedListener?.onEnd(isExpanded)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    /**
     * The name joins the nickname, a yyyyMMddHHmmss stamp and "line.geojson"; a missing user info
     * puts "null" in the name. Two saves in the same second overwrite each other. Returns the
     * absolute path, or an empty string on error.
     */
    @SuppressLint("SimpleDateFormat")
    fun saveAsFile(context: Context, feature: LineFeature): String {
        val geoJsonString = toJsonString(feature)
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val fileName =
            "${UserInfoManage.getUserInfo()?.nickName}${sdf.format(System.currentTimeMillis())}line.geojson"
        val originRecordFile =
            File(context.filesDir, fileName)
        try {
            FileWriter(originRecordFile).use {
                it.write(geoJsonString)
                it.flush()
            }
            Log.e(TAG, "文件已保存:$fileName")
            return originRecordFile.absolutePath
        } catch (e: Exception) {
            println("保存文件时发生错误: ${e.message}")
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    fun saveAsFile(featureCollection: LineFeatureCollection): String {
        val geoJsonString = toJsonString(featureCollection)
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val fileName =
            "${UserInfoManage.getUserInfo()?.userId}${sdf.format(System.currentTimeMillis())}line.geojson"
        val localDir = File(AWSFileDownloader.trailLocalDir)
        if (!localDir.exists()) {
            localDir.mkdirs()
        }
        val originRecordFile =
            File(AWSFileDownloader.trailLocalDir, fileName)
        try {
            FileWriter(originRecordFile).use {
                it.write(geoJsonString)
                it.flush()
            }
            Log.e(TAG, "文件已保存:$fileName")
            return originRecordFile.absolutePath
        } catch (e: Exception) {
            println("保存文件时发生错误: ${e.message}")
        }
        return ""
    }
}
