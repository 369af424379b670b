/*
 * Glide helpers that load a URL into an image view, optionally with a placeholder that also shows
 * on error or with rounded corners, or that hand the loaded drawable to a listener instead of a
 * view. The view-based calls do nothing when the view is null.
 */
package com.calnevio.lib.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object GlideUtils {

    /**
     * Callback for loadDrawable; overriding onFailure is optional, and by default it does nothing.
     */
    interface OnLoadDrawableListener {
        fun onSuccess(resource: Drawable?)
        fun onFailure() {}
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView?) {
        imageView ?: return
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView?, @DrawableRes placeholder: Int) {
        imageView ?: return
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** Centre-cropped with corners of radius px. */
    @JvmStatic
    fun displayRound(imageView: ImageView?, url: String?, radius: Int, @DrawableRes placeholder: Int) {
        imageView ?: return
        // The radius is raised to at least 1 px because RoundedCorners needs a positive radius, so
        // 0 or a negative value gives 1 px corners.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder)
            .transform(CenterCrop(), RoundedCorners(maxOf(1, radius))).into(imageView)
    }

    @JvmStatic
    fun loadDrawable(context: Context, url: String?, listener: OnLoadDrawableListener) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                listener.onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener.onFailure()
            }

            // Nothing keeps the drawable, so there is nothing to release when Glide clears the
            // target.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
