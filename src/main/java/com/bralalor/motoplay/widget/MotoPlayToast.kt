/*
 * Shows short custom toasts through the application instance, using the same layout for both
 * outcomes and changing only the icon between success and failure. String receivers show nothing
 * when null or empty, and Int receivers are read as string resource ids and show nothing when
 * null. The plain functions at the end forward to the String success and Int failure extensions.
 */
package com.bralalor.motoplay.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bralalor.motoplay.R

import net.fennora.carman.common.base.MainApplication

@SuppressLint("InflateParams")
fun String?.toastSuccess() {
    if (this.isNullOrEmpty()) return
    val toast = Toast.makeText(MainApplication.getInstance(), this, Toast.LENGTH_SHORT)
    val tv = LayoutInflater.from(MainApplication.getInstance())
        .inflate(R.layout.layout_success_toast, null)
    // The view set below replaces the toast's own view, so the text passed to makeText is not what
    // appears; the message has to be written into tv_message.
    tv.findViewById<TextView>(R.id.tv_message).text = this
    tv.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_toast_successful)
    toast.view = tv
    toast.setGravity(17, 0, 0)
    toast.show()
}

@SuppressLint("InflateParams")
fun Int?.toastSuccess() {
    if (this == null) return
    val toast = Toast.makeText(MainApplication.getInstance(), this, Toast.LENGTH_SHORT)
    val tv = LayoutInflater.from(MainApplication.getInstance())
        .inflate(R.layout.layout_success_toast, null)
    try {
        // If getInstance returns null, the safe call sets null text, which shows as empty. A
        // failed lookup only prints the trace and leaves the layout's own text, unlike the failure
        // toast's fallback.
        tv.findViewById<TextView>(R.id.tv_message).text =
            MainApplication.getInstance()?.getString(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    tv.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_toast_successful)
    toast.view = tv
    toast.setGravity(17, 0, 0)
    toast.show()
}

@SuppressLint("InflateParams")
fun String?.toastFailure() {
    if (this.isNullOrEmpty()) return
    val toast = Toast.makeText(MainApplication.getInstance(), this, Toast.LENGTH_SHORT)
    val tv = LayoutInflater.from(MainApplication.getInstance())
        .inflate(R.layout.layout_success_toast, null)
    tv.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_toast_failure)
    tv.findViewById<TextView>(R.id.tv_message).text = this
    toast.view = tv
    toast.setGravity(17, 0, 0)
    toast.show()
}

@SuppressLint("InflateParams")
fun Int?.toastFailure() {
    if (this == null) return
    val toast = Toast.makeText(MainApplication.getInstance(), this, Toast.LENGTH_SHORT)
    val tv = LayoutInflater.from(MainApplication.getInstance())
        .inflate(R.layout.layout_success_toast, null)
    try {
        tv.findViewById<TextView>(R.id.tv_message).text =
            MainApplication.getInstance()?.getString(this)
    } catch (e: Exception) {
        // Fall back to showing the raw resource id
        tv.findViewById<TextView>(R.id.tv_message).text = this.toString()
    }
    tv.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_toast_failure)
    toast.view = tv
    toast.setGravity(17, 0, 0)
    toast.show()
}

// Plain-call forms, as the map screens call them: toastFailure(R.string.x), toastSuccess("text").
@JvmName("toastFailureOf")
fun toastFailure(resId: Int?) = resId.toastFailure()

/**
 * JvmName is required because the String? extension above also compiles to a static
 * toastSuccess(String), and the two would clash on the JVM.
 */
@JvmName("toastSuccessOf")
fun toastSuccess(text: String?) = text.toastSuccess()
