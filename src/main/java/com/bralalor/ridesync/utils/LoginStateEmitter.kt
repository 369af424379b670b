package com.bralalor.ridesync.utils

import android.content.Context
import android.content.Intent

fun Context.sendLogin() {
    val intent = Intent()
    intent.action = "onLogin"
    // Limits delivery to that package; both login and logout broadcasts use it.
    intent.setPackage("bralalor.ridesync")
    sendBroadcast(intent)
}

fun Context.sendLoginOut() {
    val intent = Intent()
    intent.action = "onLogOut"
    intent.setPackage("bralalor.ridesync")
    sendBroadcast(intent)
}
