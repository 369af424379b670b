/*
 * Handles a broadcast only when its ble_action extra is the auto-connect value. In that case it
 * starts BleService with the same extra through BleConstant.startServiceSafely; any other intent
 * is ignored.
 */
package com.bralalor.ble.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bralalor.ble.BleConstant

class BleScannerBroadcastReceiver : BroadcastReceiver() {

  val  BG_CONNECT_ACTION = "com.cf.zeeho.action.connect_ble"

  override fun onReceive(
    context: Context?,
    intent: Intent?
  ) {
    if (intent?.getStringExtra("ble_action")=="com.bralalor.auto_connect_car"){
      val dataRealIntent = Intent(BleConstant.sApp, BleService::class.java)
      dataRealIntent.putExtra("ble_action","com.bralalor.auto_connect_car")
      BleConstant.startServiceSafely(dataRealIntent)
    }

  }
}
