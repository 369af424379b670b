/*
 * Integer connection states for the navigation link, with a source-only IntDef so lint can check
 * Int values against exactly these five.
 */
package com.bralalor.ble.frame.navi

import androidx.annotation.IntDef

object NaviConnect {

  const val connect_dis = -1
  const val connect_fail = -2
  const val connect_none = 0
  const val connect_loading = 1
  const val connect_ok = 2

  @IntDef(
    connect_dis,
    connect_fail,
    connect_none,
    connect_loading,
    connect_ok
  )
  @Retention(AnnotationRetention.SOURCE)
  annotation class ConnectStatus
}
