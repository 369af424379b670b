/*
 * Builds a destination-result listener that starts navigation through activity.nav() once the
 * destination is set successfully.
 */
package com.bralalor.motoplay.routes

// DestinationResultListener 是 MotoPlayMapActivity 的内部类，通过 with 提供外部实例
internal fun NavOnSuccessListener(activity: MotoPlayMapActivity): MotoPlayMapActivity.DestinationResultListener =
    with(activity) {
        object : MotoPlayMapActivity.DestinationResultListener() {
            override fun onSuccess() {
                activity.nav()
            }
        }
    }
