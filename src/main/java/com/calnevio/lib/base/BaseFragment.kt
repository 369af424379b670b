/*
 * Base fragment that uses getLayout() as its view, pads an optional top bar for the status bar,
 * and runs initView, initListener and initData once the view exists. It registers with EventBus in
 * onViewCreated and unregisters in onDestroyView, so registration follows the view lifecycle
 * rather than the fragment's. Loading dialogs are built lazily from the host activity and closed
 * when the view is destroyed. The visibility hooks from BaseLazyFragment are given empty bodies
 * for subclasses to override.
 */
package com.calnevio.lib.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnevio.lib.R
import com.calnevio.lib.dialog.CustomProgressDialog
import com.calnevio.lib.dialog.CustomSloganDialog
import com.readystatesoftware.systembartint.SystemBarTintManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BaseFragment所有Fragment的基类,处理了懒加载的问题
 *
 */
abstract class BaseFragment : BaseLazyFragment(), BaseView {

    protected var isLoadMore = false

    protected var isRefresh = false
    protected var mContext: Context? = null
    protected var mPageNo = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Both attach overloads set mContext, so it is non-null from attachment on; this class never
     * clears it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Whatever getLayout() returns becomes the fragment view; inflater and container are not used,
        // so it must not already have a parent.
        return getLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isHiddenStatusBar()) {
            initTopBar(view)
        }
        // Registered here and unregistered in onDestroyView, so a fragment whose view is recreated
        // registers again each time.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        initData()
    }

    /**
     * 设置页面边距，为状态栏预留位置
     */
    private fun initTopBar(view: View) {
        // The ?.apply skips this when the view has no fragment_top_bar; otherwise a 48 px bar
        // under a 24 px status bar gets 24 top padding and height 72.
        view.findViewById<View>(R.id.fragment_top_bar)?.apply {
            val statusBarHeight = SystemBarTintManager(activity).config.statusBarHeight
            setPadding(0, statusBarHeight, 0, 0)
            layoutParams.height = layoutParams.height + statusBarHeight
        }
    }

    /**
     * 获取布局view
     */
    protected abstract fun getLayout(): View?


    /**
     * 初始化View
     */
    protected abstract fun initView()

    /**
     * 初始化点击事件监听
     */
    protected abstract fun initListener()

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 是否隐藏状态栏
     * @return 是否重写,默认true
     */
    protected open fun isHiddenStatusBar(): Boolean {
        return true
    }

    override fun onDestroyView() {
        hideDialog()
        hideSloganDialog()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @JvmOverloads
    fun showProgressDialog(message: String = getString(R.string.loading), cancelable: Boolean = true) {
        customProgressDialog?.show(cancelable, message)
    }

    private fun hideDialog() {
        customProgressDialog?.close()
    }

    private fun hideSloganDialog() {
        customSloganProgressDialog?.close()
    }

    /**
     * Null if the fragment has no activity at first access; lazy keeps that null, so later show
     * and close calls on it do nothing.
     */
    private val customProgressDialog by lazy {
        activity?.let { CustomProgressDialog(it) }
    }

    private val customSloganProgressDialog by lazy {
        activity?.let { CustomSloganDialog(it) }
    }

    /**
     * Calls show() with no arguments, unlike showProgressDialog, which passes the loading text and
     * a cancelable flag.
     */
    override fun showLoading() {
        customProgressDialog?.show()
    }

    override fun showSloganLoading() {
        customSloganProgressDialog?.show()
    }

    override fun hideLoading() {
        hideDialog()
    }

    override fun hideSloganLoading() {
        hideSloganDialog()
    }

    /**
     * Only closes both dialogs; code and msg are not used here.
     */
    override fun onError(code: Int, msg: String) {
        hideDialog()
        hideSloganDialog()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyEvent) {
    }

    override fun onFirstUserInvisible() {}

    override fun onFirstUserVisible() {}

    override fun onUserInvisible() {}

    override fun onUserVisible() {}

}
