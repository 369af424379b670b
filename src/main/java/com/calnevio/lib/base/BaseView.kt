/*
 * Contract a screen implements so callers can show or hide two loading indicators and report
 * errors.
 */
package com.calnevio.lib.base

interface BaseView {

    /**
     * 显示正常动画加载中
     */
    fun showLoading()

    /**
     * 显示标语动画加载中
     */
    fun showSloganLoading()

    /**
     * 隐藏动画
     */
    fun hideLoading()

    /**
     * 隐藏标语动画
     */
    fun hideSloganLoading()

    /**
     * 出现错误
     */
    fun onError(code: Int, msg: String)

}
