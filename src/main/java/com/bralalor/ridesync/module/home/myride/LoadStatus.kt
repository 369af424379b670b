/*
 * Describes one list-loading event as a kind (default, refresh or load-more) plus a progress code,
 * and can replay it onto a BaseQuickAdapter's load-more footer.
 */
package com.bralalor.ridesync.module.home.myride

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

data class LoadStatus(var type: Int = LOAD_STATUS_TYPE_REFRESH, var code: Int, var other: Any? = null) {
  companion object {
    const val LOAD_STATUS_TYPE_DEF = 0

    const val LOAD_STATUS_TYPE_REFRESH = 1

    const val LOAD_STATUS_TYPE_LOADMORE = 2

    const val LOAD_STATUS_CODE_IDLE = 16

    const val LOAD_STATUS_CODE_STARTED = 17

    const val LOAD_STATUS_CODE_COMPLETED = 18

    const val LOAD_STATUS_CODE_FAILED = -17
  }

  /**
   * Only load-more events with a completed or failed code reach the adapter; refresh, default,
   * idle and started cases leave it untouched.
   */
  fun applyTo(adapter: BaseQuickAdapter<*, out BaseViewHolder>) {
    if (type == LOAD_STATUS_TYPE_LOADMORE) {
      when (code) {
        LOAD_STATUS_CODE_COMPLETED -> {
          adapter.loadMoreComplete()
        }
        LOAD_STATUS_CODE_FAILED -> {
          adapter.loadMoreFail()
        }
      }
    }
  }

}
