/*
 * Bitmap helpers that render a view off screen, save a bitmap as a PNG, turn any drawable into a
 * bitmap and decode Base64 image text. Saving tries the media store first and then the app's own
 * folder, and reports where the file went. Bitmaps created here with createBitmap are at least 1×1
 * px, because zero sizes throw.
 */
package com.calnevio.lib.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import java.io.File
import java.io.FileOutputStream

object ImageUtils {

    /** Measures an unattached view at the screen width and draws it into a bitmap. */
    @JvmStatic
    fun createBitmapByView(context: Context, view: View): Bitmap {
        val width = context.resources.displayMetrics.widthPixels
        // AT_MOST lets the view be narrower than the screen, and an UNSPECIFIED height lets it be
        // as tall as its content needs.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Saves as PNG to Pictures (the media store) and returns where it went; "" on failure. */
    @JvmStatic
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap): String {
        val name = "IMG_${System.currentTimeMillis()}.png"
        return try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            // insert returns null when the media store refuses the row. The code then writes to
            // the app's Pictures folder and returns a file path instead of a content URI.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                uri.toString()
            } else {
                val dir = context.getExternalFilesDir("Pictures") ?: context.filesDir
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                file.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun drawable2Bitmap(drawable: Drawable?): Bitmap {
        // The drawable's own bitmap is returned as is, not copied.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // A drawable with no intrinsic size reports -1, and a null drawable has none; both cases
        // become 1 px.
        val w = maxOf(1, drawable?.intrinsicWidth ?: 1)
        val h = maxOf(1, drawable?.intrinsicHeight ?: 1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (drawable != null) {
            val canvas = Canvas(bitmap)
            // Bounds set to the bitmap size make the drawable fill it; a null drawable leaves a
            // transparent 1×1 bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
        return bitmap
    }

    /** Decodes Base64 image data, with or without a "data:image/...;base64," prefix. */
    @JvmStatic
    fun base64ToBitmap(base64: String): Bitmap {
        // The whole string is the fallback here, so "data:image/png;base64,XYZ" gives "XYZ", and
        // text without the marker is decoded whole.
        val data = base64.substringAfter("base64,", base64)
        val bytes = Base64.decode(data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
