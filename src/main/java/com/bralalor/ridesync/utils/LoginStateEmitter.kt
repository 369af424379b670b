package com.bralalor.ridesync.utils

import android.content.Context
import android.content.Intent

fun Context.sendLogin() {
    val intent = Intent()
    intent.action = "onLogin"
    // Limits delivery to this app's package (LoginStateReceiver); both login and logout broadcasts use it.
    intent.setPackage(packageName)
    sendBroadcast(intent)
}

@JvmName("sendLoginFrom")
fun sendLogin(context: Context) = context.sendLogin()

fun sendLoginOut(context: Context) {
    val intent = Intent()
    intent.action = "onLogOut"
    intent.setPackage(context.packageName)
    context.sendBroadcast(intent)
}
