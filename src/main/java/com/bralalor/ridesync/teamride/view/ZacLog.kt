/*
 * Logs non-null strings at error level under the tag "dev" and ignores null; zacD logs at error
 * level too.
 */
package com.bralalor.ridesync.teamride.view

import android.util.Log

fun String?.zacE() {
    if (this == null) return

    Log.e("dev", this)
}

fun String?.zacD() {
    if (this == null) return
    Log.e("dev", this)

}

/** Call form zacE(message), same as message.zacE(). */
@JvmName("zacEMessage")
fun zacE(message: String?) = message.zacE()
