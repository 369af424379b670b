/*
 * Shows where a message record happened on a map, with a detail panel. The record arrives as an
 * intent extra that the companion start method packs under the key onCreate reads. If the record
 * is missing, the activity finishes at once. Otherwise it places a red pin, moves the camera to
 * the record's coordinates, and fills the panel with the title and push time. The panel's location
 * text starts as the record's content. A reverse geocoding request replaces it on the main thread
 * if that request returns at least one feature.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.TimeUtil
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityTriggerLocationBinding
import com.bralalor.ridesync.entity.resp.MessageRecord
import com.bralalor.ridesync.module.map.BaseMapActivity
import com.bralalor.ridesync.repository.MapboxRepository
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class TriggerLocationActivity : BaseMapActivity() {

    /**
     * Set in onCreate before the base class runs, so the overridden hooks can read it whenever
     * they are called.
     */
    private var messageRecord: MessageRecord? = null
    private var pointAnnotationManager: PointAnnotationManager? = null
    private val BIG_HEAD = "bighead"

    /**
     * Lazy, so the layout is inflated on the first access, which is getLayout handing the root
     * view to the base class.
     */
    private val viewBinding by lazy { ActivityTriggerLocationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The key must match the one used in start. A missing or null extra gives null here.
        messageRecord = intent.getSerializableExtra("messageRecord") as MessageRecord?
        if (messageRecord == null) {
            // super.onCreate is still called before finish, because Android throws if an
            // activity's onCreate does not call through to its superclass.
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this)
        mMapView?.visibility = View.VISIBLE
        // Registers the pin image for the current app locale before animToPin adds the marker.
        mMapView?.addVehicleImage(R.drawable.ic_pin_bighead_red, LanguageUtils.getCurrentAppLocale())
        animToPin()
    }


    private fun matchLocationInfo() {
        val point = Point.fromLngLat(messageRecord?.longitude ?: 0.0, messageRecord?.latitude ?: 0.0)

        MapboxRepository.reverseGeocoding(
            "${point.longitude()},${point.latitude()}",
            LanguageUtils.getCurrentAppLocale().language,
            "1"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response != null && response.features?.isNotEmpty() == true) {
                        val feature = response.features!![0]
                        var location = ""
                        feature?.context?.let {
                            if (it.isNotEmpty()) {
                                it.forEach { context ->
                                    location = "${context?.text}" + location
                                }
                            }
                        }
                    }
                },
                { error ->
                    error.printStackTrace()
                }
            )
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.titleBar.titleV.text = messageRecord?.title ?: ""
        viewBinding.name.text = messageRecord?.title ?: ""
        // Formats pushTime as, for example, 2024-01-05 08:30:00. If the record is null, the text
        // is set to null.
        viewBinding.time.text = messageRecord?.let { TimeUtil.formatTime(it.pushTime, "yyyy-MM-dd HH:mm:ss") }

        // The record's content stays as the fallback when the geocoding call fails or returns no
        // features.
        viewBinding.location.text = messageRecord?.content ?: ""
        // The coordinates are sent as one "longitude,latitude" string, with the app locale's
        // language code for the result.
        MapboxRepository.reverseGeocoding(
            "${messageRecord?.longitude},${messageRecord?.latitude}",
            LanguageUtils.getCurrentAppLocale().language,
            "1"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response != null && response.features?.isNotEmpty() == true) {
                        // Only the first feature is used, and only its context entries form the
                        // shown text. Its own name is not used.
                        val feature = response.features!![0]
                        var location = ""
                        feature?.context?.let {
                            if (it.isNotEmpty()) {
                                // Walks the context entries from last to first and prepends each
                                // one, so the list keeps its original order. For A and B this
                                // gives "A,\tB,\t", trimmed below to "A,\tB". An entry with null
                                // text adds an empty part.
                                for (i in it.size - 1 downTo 0) {
                                    val context = it[i]
                                    location = "${context?.text ?: ""}" + ",\t" + location
                                }
                                // Drop the trailing ",\t" separator
                                viewBinding.location.text =
                                    if (location.length > 2) location.subSequence(0, location.length - 2) else location
                            }
                        }
                    }
                },
                { error ->
                    error.printStackTrace()
                }
            )
    }


    override fun initListener() {

    }

    override fun initData() {
    }

    private fun animToPin() {
        if (messageRecord != null) {
            // A missing coordinate falls back to 0.0, the same fallback the camera update uses.
            mMapView?.addVehicleMaker(messageRecord?.longitude ?: 0.0, messageRecord?.latitude ?: 0.0)
            // The camera centers on the pin at zoom level 15.
            mMapView?.updateCamera(messageRecord?.longitude ?: 0.0, messageRecord?.latitude ?: 0.0, 15.00)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    companion object {
        /**
         * A null record can be passed. The activity then starts and finishes immediately in
         * onCreate.
         */
        fun start(context: Context, messageRecord: MessageRecord?) {
            val intent = Intent(context, TriggerLocationActivity::class.java)
            // The record is stored as a Serializable extra, matching getSerializableExtra in
            // onCreate.
            intent.putExtra("messageRecord", messageRecord)
            context.startActivity(intent)
        }
    }

    val main: CoroutineScope = MainScope()
}
