/*
 * Single seven-second countdown whose only effect is returning the camera to follow-my-location
 * when it finishes.
 */
package com.bralalor.motoplay.routes

import android.os.CountDownTimer

internal class RecenterCountDownTimer(private val activity: MotoPlayMapActivity) : CountDownTimer(7000, 7000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        activity.backToFollowMyLocation()
    }
}
