/*
 * The same five connection states as the navigation set plus scanning (3) and scan_fail (-3),
 * grouped in a source-only IntDef so lint can check Int values.
 */
package com.bralalor.ble.frame.youth

import androidx.annotation.IntDef

object YouthConnect {
  const val connect_dis = -1
  const val connect_fail = -2
  const val connect_none = 0
  const val connect_loading = 1
  const val connect_ok = 2
  const val scanning = 3
  const val scan_fail =-3


  @IntDef(
    connect_dis,
    connect_fail,
    connect_none,
    connect_loading,
    connect_ok,
      scanning,
    scan_fail
  )
  @Retention(AnnotationRetention.SOURCE)
  annotation class ConnectStatus
}
