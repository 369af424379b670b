package com.bralalor.ridesync.teamride.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.SaveWayPointReq
import com.bralalor.ridesync.teamride.bean.SearchMarkerInfo
import com.bralalor.ridesync.utils.toPX
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.calnevio.lib.util.setClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bottom panel with the place picked on the map (name, address, distance, time), a navigate
 * button and an "add waypoint" button. Callers slide it in and out with translationY.
 */
class MarkerInfoPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvName = TextView(context)
    private val tvAddress = TextView(context)
    private val tvDistance = TextView(context)
    private val progress = ProgressBar(context)
    private val tvNavigation = TextView(context)
    private val tvAdd = TextView(context)

    private var info: SearchMarkerInfo? = null
    private var userViewModel: UserViewModel? = null
    private var onNavigationClick: ((SearchMarkerInfo) -> Unit)? = null
    private var inRecordDetail = false
    private var loading = false

    init {
        orientation = VERTICAL
        val pad = 16.toPX()
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = floatArrayOf(12f.toPX().toFloat(), 12f.toPX().toFloat(), 12f.toPX().toFloat(), 12f.toPX().toFloat(), 0f, 0f, 0f, 0f)
        }
        isClickable = true
        tvName.textSize = 17f
        tvName.setTypeface(tvName.typeface, Typeface.BOLD)
        tvName.setTextColor(Color.parseColor("#FF101010"))
        tvAddress.textSize = 13f
        tvAddress.setTextColor(Color.parseColor("#FF666666"))
        tvDistance.textSize = 13f
        tvDistance.setTextColor(Color.parseColor("#FF999999"))
        addView(tvName)
        addView(tvAddress)
        addView(tvDistance)
        addView(progress, LayoutParams(32.toPX(), 32.toPX()).apply { gravity = Gravity.CENTER_HORIZONTAL })

        val buttons = LinearLayout(context)
        buttons.orientation = HORIZONTAL
        listOf(tvNavigation, tvAdd).forEach {
            it.gravity = Gravity.CENTER
            it.textSize = 15f
            it.setTextColor(Color.WHITE)
            it.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF357B8C"))
                cornerRadius = 22f.toPX().toFloat()
            }
            buttons.addView(it, LayoutParams(0, 44.toPX(), 1f).apply { setMargins(4.toPX(), 0, 4.toPX(), 0) })
        }
        tvNavigation.setText(R.string.navigate)
        tvAdd.setText(R.string.add_waypoint)
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 12.toPX() })

        tvNavigation.setClick {
            val current = info
            if (!loading && current != null) onNavigationClick?.invoke(current)
        }
        tvAdd.setClick {
            val current = info ?: return@setClick
            if (loading || current.lat == null || current.lon == null) return@setClick
            // Saved as a WGS84 point (coordinate system 1, as the team search sends it).
            userViewModel?.addWayPoint(
                SaveWayPointReq(current.address, 1, current.lat, current.lon, current.name)
            )
        }
        setLoading(false)
    }

    fun setOnNavigationClick(listener: (SearchMarkerInfo) -> Unit) {
        onNavigationClick = listener
    }

    /** Shows one place. showAdd offers "add waypoint"; it is never offered inside a record's details. */
    fun setData(showAdd: Boolean, userViewModel: UserViewModel, searchMarkerInfo: SearchMarkerInfo) {
        this.userViewModel = userViewModel
        this.info = searchMarkerInfo
        tvName.text = searchMarkerInfo.name ?: "--"
        tvAddress.text = searchMarkerInfo.address ?: "--"
        val metres = searchMarkerInfo.dis ?: 0.0
        val distance = if (appDistanceUnit == "km") {
            String.format(Locale.US, context.getString(R.string.distance_unit_km), metres / 1000.0)
        } else {
            String.format(Locale.US, context.getString(R.string.distance_unit_mi), metres / 1609.344)
        }
        // Vehicles carry the time of their last position, saved points their creation time.
        val time = searchMarkerInfo.updateTimeMills?.takeIf { it > 0 } ?: searchMarkerInfo.createTime?.takeIf { it > 0 }
        tvDistance.text = if (time != null) {
            distance + "  " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
        } else distance
        tvAdd.visibleIf(showAdd && !inRecordDetail)
        // Real data ends the loading state that showMarkInfoLoading started.
        if (searchMarkerInfo.lat != 0.0 || searchMarkerInfo.lon != 0.0) setLoading(false)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        progress.visibleIf(loading)
        tvDistance.visibleIf(!loading)
    }

    /** After the point has been saved it cannot be added again. */
    fun hideAddBtn() {
        tvAdd.visibleIf(false)
    }

    fun setInRecordDetail(inRecordDetail: Boolean) {
        this.inRecordDetail = inRecordDetail
        if (inRecordDetail) hideAddBtn()
    }
}
