package com.calnevio.lib.base

import android.app.Activity
import java.util.Stack

/**
 * Keeps every open BaseActivity (added in onCreate, removed in onDestroy) so screens can be
 * closed by class or all at once.
 */
class ActivityManagerUtil private constructor() {

    @JvmField
    val mActivityStack: Stack<Activity> = Stack()

    companion object {
        private val sInstance by lazy { ActivityManagerUtil() }

        @JvmStatic
        fun getInstance(): ActivityManagerUtil = sInstance
    }

    fun addActivity(activity: Activity) {
        mActivityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        mActivityStack.remove(activity)
    }

    fun finishActivity(cls: Class<out Activity>) {
        mActivityStack.filter { it.javaClass == cls }.forEach {
            mActivityStack.remove(it)
            if (!it.isFinishing) it.finish()
        }
    }

    fun finishAllActivity() {
        val all = ArrayList(mActivityStack)
        mActivityStack.clear()
        all.forEach { if (!it.isFinishing) it.finish() }
    }
}
