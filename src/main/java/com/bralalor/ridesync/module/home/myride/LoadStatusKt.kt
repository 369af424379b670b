/*
 * Lets a LoadStatus end the loading indicator of either a list adapter or a SmartRefreshLayout.
 */
@file:JvmName("LoadStatusKt")

package com.bralalor.ridesync.module.home.myride

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Delegates to the member function
fun LoadStatus.applyTo(adapter: BaseQuickAdapter<*, out BaseViewHolder>) {
  this.applyTo(adapter)
}

fun LoadStatus.applyTo(smartRefreshLayout: SmartRefreshLayout) {
  if (type == LoadStatus.LOAD_STATUS_TYPE_LOADMORE) {
    // Every load-more code, completed or failed, stops the footer before the code is checked;
    // every other type, default included, finishes the refresh header instead.
    smartRefreshLayout.finishLoadMore()
    when (code) {
      LoadStatus.LOAD_STATUS_CODE_COMPLETED -> {
        // do nothing
      }
    }
  } else {
    smartRefreshLayout.finishRefresh()
  }
}
