/*
 * Renders map marker images by inflating small layouts off-screen, measuring and laying them out
 * by hand, and drawing them into ARGB_8888 bitmaps. It also slides the team list and marker info
 * panels vertically. The avatar paths share one flow: inflate layout_avatar_in_map, set a red or
 * blue round cover on fl_container, put the image into riv_avatar, then render with
 * convertViewToBitmapDrawable or convertViewToBitmap. The panel helpers read the view's current
 * translationY to decide whether to animate at all.
 */
package com.bralalor.ridesync.teamride.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calnevio.lib.roundimageview.RoundedImageView
import com.calnevio.lib.util.GlideUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.teamride.bean.SearchMarkerInfo
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.utils.toPX
import com.bralalor.ridesync.viewmodel.UserViewModel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Falls back to ic_bg_head_mine when no drawable is given. The view is measured, laid out at the
 * origin, then drawn; layout must come before createBitmap, because width and height stay zero
 * until layout sets them and createBitmap throws on a zero size.
 */
fun convertViewToBitmapDrawable(avatarView: View, resource: Drawable?, context: Context): BitmapDrawable {
    if (resource != null) {
        avatarView.findViewById<RoundedImageView>(R.id.riv_avatar).setImageDrawable(resource)
    } else {
        avatarView.findViewById<RoundedImageView>(R.id.riv_avatar)
            .setImageResource(R.drawable.ic_bg_head_mine)
    }
    avatarView.measure(
        View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(46f.toPX(), View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.EXACTLY
        ),
        View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(46f.toPX(), View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.EXACTLY
        )
    )
    avatarView.layout(
        0,
        0,
        avatarView.measuredWidth,
        avatarView.measuredHeight
    )
    val bitmap = Bitmap.createBitmap(
        avatarView.width,
        avatarView.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    avatarView.draw(canvas)
    return BitmapDrawable(context.resources, bitmap)
}

/**
 * Suspends until the image has loaded or failed, because coroutineScope waits for its async child,
 * so the returned Deferred is already complete. A success renders the loaded drawable
 * (ic_bg_head_mine if it is null); a failure renders ic_team_ride_recorder_avatar.
 */
suspend fun createAvatarDrawableAsync(context: Context,avatarUrl:String?): Deferred<BitmapDrawable> =
    coroutineScope {
        async {
            val avatarView =
                LayoutInflater.from(context).inflate(R.layout.layout_avatar_in_map, null, false)

            avatarView.findViewById<FrameLayout>(R.id.fl_container).setBackground(ContextCompat.getDrawable(context,R.drawable.ic_team_ride_round_cover_red))


            val deferredBitmap = CompletableDeferred<BitmapDrawable>()

            GlideUtils.loadDrawable(context,avatarUrl,object :GlideUtils.OnLoadDrawableListener{
                override fun onSuccess(drawable: Drawable?) {
                    deferredBitmap.complete(
                        convertViewToBitmapDrawable(
                            avatarView,
                            drawable,
                            context
                        )
                    )
                }

                override fun onFailure() {
                    deferredBitmap.complete(
                        convertViewToBitmapDrawable(
                            avatarView,
                            ContextCompat.getDrawable(context, R.drawable.ic_team_ride_recorder_avatar),
                            context
                        )
                    )
                }

            })
            android.util.Log.e("ACME_RIDESYNC_MAP", "4")
            deferredBitmap.await()
        }
    }


fun TeamListPanel.showTeamListPanel(resources: Resources) {
    val team_list_panel = this
    // Slides the panel up by its full height from translationY 0; a 300 px tall panel ends at
    // -300.
    ObjectAnimator.ofFloat(
        team_list_panel,
        "translationY",
        0f,
        -team_list_panel!!.height.toFloat()
    ).apply {
        duration = 300L

        start()
    }


}

fun TeamListPanel.hideTeamListPanel() {
    val team_list_panel = this
    // Animates only when the panel is raised (negative translationY), running from -height to
    // +height, so a 300 px panel moves 600 px down in 300 ms.
    if (team_list_panel!!.translationY < 0) {
        ObjectAnimator.ofFloat(
            team_list_panel,
            "translationY",
            -team_list_panel!!.height.toFloat(),
            team_list_panel!!.height.toFloat()
        ).apply {
            duration = 300L

            start()
        }
    }

}

/**
 * Uses the blue round cover, where createAvatarDrawableAsync uses the red one, and renders
 * synchronously through convertViewToBitmap.
 */
fun createAvatarBitmap(context: Context, drawable: Drawable): Bitmap {
    val avatarView =
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_in_map, null, false)
    avatarView.findViewById<FrameLayout>(R.id.fl_container).setBackground(ContextCompat.getDrawable(context,R.drawable.ic_team_ride_round_cover_blue))

    return convertViewToBitmap(avatarView, drawable)
}

fun createUsernameBitmap(context: Context, username: String): Bitmap {
    val usernameView =
        LayoutInflater.from(context).inflate(R.layout.layout_teammate_username, null, false)
    val tvUsername = usernameView as TextView
    tvUsername.text = username
    // UNSPECIFIED specs let the TextView size itself to its text, so the bitmap is exactly as
    // large as the rendered username.
    tvUsername.measure(
        View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED))
    tvUsername.layout(0, 0, tvUsername.measuredWidth, tvUsername.measuredHeight)
    tvUsername.invalidate()

    val bitmap = Bitmap.createBitmap(
        tvUsername.measuredWidth,
        tvUsername.measuredHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    tvUsername.draw(canvas)

    return bitmap

}

fun convertViewToBitmap(
    avatarView: View,
    resource: Drawable?
): Bitmap {
    // Follows the same rendering steps as convertViewToBitmapDrawable, but returns the raw Bitmap
    // and takes resources from the view's own context.
    if (resource != null) {
        avatarView.findViewById<RoundedImageView>(R.id.riv_avatar).setImageDrawable(resource)
    } else {
        avatarView.findViewById<RoundedImageView>(R.id.riv_avatar)
            .setImageResource(R.drawable.ic_bg_head_mine)
    }
    avatarView.measure(
        View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(46f.toPX(), View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.EXACTLY
        ),
        View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(46f.toPX(), View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.EXACTLY
        )
    )

    avatarView.layout(
        0,
        0,
        avatarView.measuredWidth,
        avatarView.measuredHeight
    )
    val bitmap = Bitmap.createBitmap(
        avatarView.width,
        avatarView.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    avatarView.draw(canvas)

    return BitmapDrawable(avatarView.context.resources, bitmap).bitmap

}


fun showMarkerInfoPanel(
    showAdd: Boolean,
    userViewModel: UserViewModel,
    marker_info_panel: MarkerInfoPanel,
    searchMarkerInfo: SearchMarkerInfo
) {

    // Data is set and the height reset to WRAP_CONTENT first; the animation below reads height,
    // which still holds the last laid-out value until the next layout pass.
    marker_info_panel!!.setData(showAdd, userViewModel, searchMarkerInfo!!)

    marker_info_panel!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

    // A panel already raised (negative translationY) stays in place showing its new data.
    // Otherwise it slides up by its height, and each frame passes the current offset as a Double
    // to TeamRidesFragment.onPointInfoPanelMoveY, if one is set.
    if (marker_info_panel!!.translationY >= 0) {
        ObjectAnimator.ofFloat(
            marker_info_panel,
            "translationY",
            0f,
            -marker_info_panel!!.height.toFloat()
        ).apply {
            addUpdateListener {
                it.animatedValue.toString().zacE()
                TeamRidesFragment.onPointInfoPanelMoveY?.invoke(
                    (it.animatedValue as Float).toDouble()
                )
            }
            duration = 300L
            start()
        }
    }
}

fun MarkerInfoPanel.hideMarkerInfoPanel() {
    val marker_info_panel = this
    // Mirrors hideTeamListPanel: it does nothing unless the panel is raised, then animates
    // translationY from -height to +height over 300 ms.
    if (marker_info_panel!!.translationY < 0) {
        ObjectAnimator.ofFloat(
            marker_info_panel,
            "translationY",
            -marker_info_panel!!.height.toFloat(),
            marker_info_panel!!.height.toFloat()
        ).apply {
            duration = 300L
            start()
        }
    }
}
