/*
 * Loads URLs into image views with Glide through a single lazily created instance, and the
 * head-image variant adds a circular crop. A null URL is passed on to Glide unchanged.
 */
package com.calnevio.lib.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideImageLoader private constructor() {
    companion object {
        private val sInstance by lazy { GlideImageLoader() }

        @JvmStatic
        fun getInstance(): GlideImageLoader = sInstance
    }

    fun displayImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** A head portrait: cropped to a circle. */
    fun displayHeadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}
