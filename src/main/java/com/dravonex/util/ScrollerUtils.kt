package com.dravonex.util

import android.content.Context
import android.view.ViewConfiguration

object ScrollerUtils {
    private val INFLEXION = 0.35f
    private val mFlingFriction = ViewConfiguration.getScrollFriction()
    /**
     * About 2.358: ln 0.78 / ln 0.9 = -0.2485 / -0.1054.
     */
    private val DECELERATION_RATE =
        (Math.log(0.78) / Math.log(0.9)).toFloat()
    private var mPhysicalCoeff = 0f

    /**
     * Must run before any spline call. Until then mPhysicalCoeff is 0 and every formula divides by
     * zero.
     */
    public fun init(context:Context){
        val ppi: Float = context.getResources().getDisplayMetrics().density * 160.0f
        mPhysicalCoeff =  ppi * 386.0878f * 0.84f
    }
    private fun getSplineDeceleration(velocity: Int): Double {
        // The sign of velocity is dropped. Velocity 0 gives log(0) = -Infinity, so distance and
        // duration come out 0.
        return Math.log((INFLEXION * Math.abs(velocity) / (mFlingFriction * mPhysicalCoeff)).toDouble())
    }

    /**
     * Inverse of getSplineFlingDistance: solves d = k·exp(r/(r−1)·l) for l.
     */
    private fun getSplineDecelerationByDistance(distance: Double): Double {
        return (DECELERATION_RATE - 1.0) * Math.log(distance / (mFlingFriction * mPhysicalCoeff)) / DECELERATION_RATE
    }

    /**
     * Returns the distance travelled by a fling started with the given velocity.
     *
     * @param velocity initial fling velocity
     * @return the total fling distance
     */
    fun getSplineFlingDistance(velocity: Int): Double {
        val l = getSplineDeceleration(velocity)
        val decelMinusOne = DECELERATION_RATE - 1.0
        return mFlingFriction * mPhysicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l)
    }

    /**
     * Never negative, so the caller must reapply the direction.
     */
    fun getVelocityByDistance(distance: Double): Int {
        val velocity =
            (Math.exp(getSplineDecelerationByDistance(distance)) * mFlingFriction * mPhysicalCoeff / INFLEXION).toInt()
        return Math.abs(velocity)
    }

    /**
     * Returns the duration, expressed in milliseconds, of a fling started with the given velocity.
     *
     * @param velocity initial fling velocity
     * @return the fling duration in milliseconds
     */
    fun getSplineFlingDuration(velocity: Int): Int {
        val l = getSplineDeceleration(velocity)
        val decelMinusOne = DECELERATION_RATE - 1.0
        return ((Math.exp(l / decelMinusOne) * 1000.0).toInt())
    }
}
