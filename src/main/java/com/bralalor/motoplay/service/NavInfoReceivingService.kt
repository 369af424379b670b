package com.bralalor.motoplay.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.mapsplatform.turnbyturn.TurnByTurnManager
import com.google.android.libraries.mapsplatform.turnbyturn.model.NavInfo

/**
 * Receives the navigator's guidance updates (registered through Navigator.registerServiceForNavUpdates)
 * and publishes them to the phone and car screens. When guidance stops using it, null is published.
 */
class NavInfoReceivingService : Service() {
    companion object {
        private val navInfo = MutableLiveData<NavInfo?>()
        val navInfoLiveData: LiveData<NavInfo?> = navInfo
    }

    private val turnByTurnManager = TurnByTurnManager.createInstance()

    private val messenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        turnByTurnManager.readNavInfoFromBundle(msg.data)?.let { navInfo.value = it }
        true
    })

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    override fun onUnbind(intent: Intent?): Boolean {
        navInfo.value = null
        return super.onUnbind(intent)
    }
}
