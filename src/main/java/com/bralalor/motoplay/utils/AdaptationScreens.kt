/*
 * Resizes the navigation overlay's views for particular screen resolutions, using pixel sizes
 * looked up by an exact "width*height" key. A fixed table of per-resolution sizes is built once,
 * when the object is first used. forLandscape and forVertical each build the key from the current
 * screen width and height and fetch the matching entry. They then write its values into the bound
 * views' layout params, padding and text sizes. When the current resolution has no entry, either
 * method returns without touching any view, so the layout keeps its own XML sizes.
 */
package com.bralalor.motoplay.utils

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralalor.motoplay.databinding.LayerLandscapeViewBinding
import com.bralalor.motoplay.databinding.LayerVerticalViewBinding
import com.bralalor.motoplay.layer.currentScreenHeightPx
import com.bralalor.motoplay.layer.currentScreenWidthPx

object AdaptationScreens {
    /**
     * Table keyed by pixel width and height joined by "*", width first. Lookups are exact string
     * matches, so the "800*400" entry does not serve a 400*800 screen, and a nearby but unlisted
     * resolution gets no adjustment at all.
     */
    private val map = HashMap<String, Size>()

    /**
     * Common supertype that lets landscape and portrait entries share one map. Each method casts
     * the entry back to its own concrete type.
     */
    open class Size

    /**
     * Landscape sizes, all in pixels; the defaults equal the values of the 800*400 entry.
     * distanceCardWidth sets the width of both the distance card and the routing-info block.
     */
    data class HorizontalScreenViewsSize(
        var marginTop: Int = 0,
        var distanceCardWidth: Int = 372, // 导航卡片
        var distanceCardHeight: Int = 84, // 导航卡片
        var distanceCardPictureWidth: Int = 74, // 拐弯图
        var distanceCardPictureHeight: Int = 74, // 拐弯图
        var distanceCardTextSize: Int = 48, // 距拐弯距离 m km
        var routeNameTextSize: Int = 24, // 道路名
        var ridingInfoCardWidth: Int = 372, // 到达时间等
        var ridingInfoCardHeight: Int = 84,
        var ridingInfoCardTextSize: Int = 24, // 到达时间等 字号
    ) : Size()
    /**
     * Portrait sizes in pixels. There is no distance-card width, because forVertical leaves that
     * card's width as laid out. marginBottom is added, and together with marginTop it becomes the
     * root's vertical padding.
     */
    data class VerticalScreenViewsSize(
        var marginTop: Int = 0,
        var marginBottom: Int = 0,
        var distanceCardHeight: Int = 84, // 导航卡片
        var distanceCardPictureWidth: Int = 74, // 拐弯图
        var distanceCardPictureHeight: Int = 74, // 拐弯图
        var distanceCardTextSize: Int = 48, // 距拐弯距离 m km
        var routeNameTextSize: Int = 24, // 道路名
        var ridingInfoCardWidth: Int = 330, // 到达时间等
        var ridingInfoCardHeight: Int = 84,
        var ridingInfoCardTextSize: Int = 24, // 到达时间等 字号
    ) : Size()

    /**
     * Runs once, on first access to the object, so the table is complete before either method
     * reads it. Five entries are landscape and two are portrait. Only 1280*576 enlarges the cards
     * and text, and only 1024*592 and 720*784 add top spacing.
     */
    init {
        // 800*400
        map["800*400"] = HorizontalScreenViewsSize(
            marginTop = 0,
            distanceCardWidth = 372, // 导航卡片
            distanceCardHeight = 84, // 导航卡片
            distanceCardPictureWidth = 74, // 拐弯图
            distanceCardPictureHeight = 74, // 拐弯图
            distanceCardTextSize = 48, // 距拐弯距离 m km
            routeNameTextSize = 24, // 道路名
            ridingInfoCardWidth = 372, // 到达时间等
            ridingInfoCardHeight = 84,
            ridingInfoCardTextSize = 24, // 到达时间等 字号
        )

        /**
         * Holds the same values as 800*400; it needs its own key because lookup matches exact
         * resolutions only.
         */
        map["800*384"] = HorizontalScreenViewsSize(
            marginTop = 0,
            distanceCardWidth = 372, // 导航卡片
            distanceCardHeight = 84, // 导航卡片
            distanceCardPictureWidth = 74, // 拐弯图
            distanceCardPictureHeight = 74, // 拐弯图
            distanceCardTextSize = 48, // 距拐弯距离 m km
            routeNameTextSize = 24, // 道路名
            ridingInfoCardWidth = 372, // 到达时间等
            ridingInfoCardHeight = 84,
            ridingInfoCardTextSize = 24, // 到达时间等 字号
        )

        // 464*752
        map["464*752"] = VerticalScreenViewsSize(
            marginTop = 0, marginBottom = 0,
            distanceCardHeight = 84, // 导航卡片
            distanceCardPictureWidth = 74, // 拐弯图
            distanceCardPictureHeight = 74, // 拐弯图
            distanceCardTextSize = 48, // 距拐弯距离 m km
            routeNameTextSize = 24, // 道路名
            ridingInfoCardWidth = 330, // 到达时间等
            ridingInfoCardHeight = 84,
            ridingInfoCardTextSize = 24, // 到达时间等 字号
        )

        // 720*784
        map["720*784"] = VerticalScreenViewsSize(
            marginTop = 34, marginBottom = 34,
            distanceCardHeight = 84, // 导航卡片
            distanceCardPictureWidth = 74, // 拐弯图
            distanceCardPictureHeight = 74, // 拐弯图
            distanceCardTextSize = 48, // 距拐弯距离 m km
            routeNameTextSize = 24, // 道路名
            ridingInfoCardWidth = 330, // 到达时间等
            ridingInfoCardHeight = 84,
            ridingInfoCardTextSize = 24, // 到达时间等 字号
        )

        // 1024*592
        map["1024*592"] = HorizontalScreenViewsSize(
            marginTop = 80, distanceCardWidth = 372, // 导航卡片
            distanceCardHeight = 84, // 导航卡片
            distanceCardPictureWidth = 74, // 拐弯图
            distanceCardPictureHeight = 74, // 拐弯图
            distanceCardTextSize = 48, // 距拐弯距离 m km
            routeNameTextSize = 24, // 道路名
            ridingInfoCardWidth = 372, // 到达时间等
            ridingInfoCardHeight = 84,
            ridingInfoCardTextSize = 24, // 到达时间等 字号

            )

        // 1280*576
        map["1280*576"] = HorizontalScreenViewsSize(
            marginTop = 0, distanceCardWidth = 453, // 导航卡片
            distanceCardHeight = 120, // 导航卡片
            distanceCardPictureWidth = 74, // 拐弯图
            distanceCardPictureHeight = 74, // 拐弯图
            distanceCardTextSize = 64, // 距拐弯距离 m km
            routeNameTextSize = 32, // 道路名
            ridingInfoCardWidth = 453, // 到达时间等
            ridingInfoCardHeight = 112,
            ridingInfoCardTextSize = 32, // 到达时间等 字号
        )

        // 784*576
        map["784*576"] = HorizontalScreenViewsSize(
            marginTop = 0, distanceCardWidth = 372, // 导航卡片
            distanceCardHeight = 84, // 导航卡片
            distanceCardPictureWidth = 74, // 拐弯图
            distanceCardPictureHeight = 74, // 拐弯图
            distanceCardTextSize = 48, // 距拐弯距离 m km
            routeNameTextSize = 24, // 道路名
            ridingInfoCardWidth = 372, // 到达时间等
            ridingInfoCardHeight = 84,
            ridingInfoCardTextSize = 24, // 到达时间等 字号
        )
    }

    fun forLandscape(binding: LayerLandscapeViewBinding) {
        // On a 1280 by 576 screen the key is "1280*576". That entry gives a 453x120 distance card
        // with 64px distance text and a 453x112 riding-info card with 32px text.
        val key = "${currentScreenWidthPx}*$currentScreenHeightPx"

        // For an unlisted resolution, every view stays at its XML sizes.
        val size = map[key] ?: return

        // The cast throws ClassCastException if the current key maps to a portrait entry, so the
        // current resolution must be registered as a HorizontalScreenViewsSize.
        val horizontalScreenViewsSize = (size as HorizontalScreenViewsSize)
        // sl's params must be ConstraintLayout.LayoutParams or this cast throws. Its top margin is
        // 80px for 1024*592 and 0 for every other landscape entry.
        val slLayoutParams = (binding.sl.layoutParams as ConstraintLayout.LayoutParams)
        slLayoutParams.topMargin = horizontalScreenViewsSize.marginTop

        // Sizes are written into the existing LayoutParams objects in place, and widths and
        // heights are raw pixels.
        binding.ll.layoutParams.width = horizontalScreenViewsSize.distanceCardWidth
        binding.ll.layoutParams.height = horizontalScreenViewsSize.distanceCardHeight
        // The routing-info block takes the distance card's width rather than a width of its own.
        binding.clRoutingInfo.layoutParams.width = horizontalScreenViewsSize.distanceCardWidth
        binding.ivTurnImage.layoutParams.width = horizontalScreenViewsSize.distanceCardPictureWidth
        binding.ivTurnImage.layoutParams.height = horizontalScreenViewsSize.distanceCardPictureHeight
        // COMPLEX_UNIT_PX makes the size raw pixels: 48 means 48 physical pixels whatever the
        // display density or the user's font scale.
        binding.tvSegmentDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.distanceCardTextSize.toFloat())
        binding.tvNextStepRouteName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.routeNameTextSize.toFloat())

        // The riding-info card is sized separately from the distance card, though every landscape
        // entry gives both the same width.
        binding.clInNavigation.layoutParams.width = horizontalScreenViewsSize.ridingInfoCardWidth
        binding.clInNavigation.layoutParams.height = horizontalScreenViewsSize.ridingInfoCardHeight

        // The same ridingInfoCardTextSize goes to all six arrival, remaining-time and
        // remaining-distance text views, values and units alike.
        binding.tvArriveTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvArriveTimeUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftTimeUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftDistanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            horizontalScreenViewsSize.ridingInfoCardTextSize.toFloat())
    }

    fun forVertical(binding: LayerVerticalViewBinding) {
        // Uses the same key format as forLandscape; for example, a 720 by 784 screen gives
        // "720*784".
        val key = "${currentScreenWidthPx}*$currentScreenHeightPx"

        // For an unlisted resolution, every view stays at its XML sizes.
        val size = map[key] ?: return

        // The cast throws ClassCastException if the current key maps to a landscape entry, so only
        // the 464*752 and 720*784 keys reach the code below.
        val verticalScreenViewsSize = (size as VerticalScreenViewsSize)

        // Vertical spacing is applied as padding on the root, 34px top and bottom for 720*784 and
        // none for 464*752. This call also sets left and right padding to 0.
        binding.clRoot.setPadding(0, verticalScreenViewsSize.marginTop,
            0, verticalScreenViewsSize.marginBottom)
        // Only the distance card's height is set; its width comes from the layout.
        binding.ll.layoutParams.height = verticalScreenViewsSize.distanceCardHeight
        binding.ivTurnImage.layoutParams.width = verticalScreenViewsSize.distanceCardPictureWidth
        binding.ivTurnImage.layoutParams.height = verticalScreenViewsSize.distanceCardPictureHeight
        binding.tvSegmentDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.distanceCardTextSize.toFloat())
        binding.tvNextStepRouteName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.routeNameTextSize.toFloat())

        // Both portrait entries give this card 84px by 330px.
        binding.clInNavigation.layoutParams.height = verticalScreenViewsSize.ridingInfoCardHeight
        binding.clInNavigation.layoutParams.width = verticalScreenViewsSize.ridingInfoCardWidth
        // The same ridingInfoCardTextSize, 24px in both portrait entries, goes to all six arrival,
        // remaining-time and remaining-distance text views.
        binding.tvArriveTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvArriveTimeUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftTimeUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.ridingInfoCardTextSize.toFloat())
        binding.tvLeftDistanceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            verticalScreenViewsSize.ridingInfoCardTextSize.toFloat())
    }
}
