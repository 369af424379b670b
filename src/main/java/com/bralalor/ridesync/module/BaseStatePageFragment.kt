/*
 * Gives fragments a shared multi-state page. onViewCreated looks up the view with id
 * multiStatePage and routes its retry to the abstract refreshData. showLoadingView, showErrView
 * and hideLoadView then switch what that view shows, and each returns quietly when the layout has
 * no such view. isFirstLoad is set true before a retry and false once hideLoadView shows the
 * success state, so subclasses can tell a first or retried load from later ones.
 */
package com.bralalor.ridesync.module

import android.os.Bundle
import android.view.View
import com.calnevio.lib.base.BaseFragment
import com.bralalor.ridesync.R
import com.bralalor.ridesync.widget.MultiStatePage

/**
 * 带多状态 页面的 Fragment
 */
abstract class BaseStatePageFragment : BaseFragment() {

    private var multiStatePage: MultiStatePage? = null
    public var isFirstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        multiStatePage = view.findViewById(R.id.multiStatePage)

        if (multiStatePage != null) {
            multiStatePage!!.setOnRefreshListener(object : MultiStatePage.OnRefreshListener {
                override fun refresh() {
                    isFirstLoad = true
                    refreshData()
                }

            })
        }
        super.onViewCreated(view, savedInstanceState)
    }

    open fun showErrView(errorMsg: String?) {
        try {
            if (multiStatePage == null) {
                return
            }
            // Only an exact match with the load_fail_check_net string picks the no-network view;
            // any other message, null included, shows the generic error view, and any exception
            // here is printed and swallowed.
            if (getString(R.string.load_fail_check_net) == errorMsg) {
                multiStatePage?.showNoNet()
            } else {
                multiStatePage?.showErr()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    open fun showLoadingView() {
        if (multiStatePage == null) {
            return
        }
        multiStatePage!!.showLoading()
    }

    open fun hideLoadView() {
        if (multiStatePage == null) {
            return
        }
        multiStatePage!!.showSuccess()
        isFirstLoad = false
    }

    protected abstract fun refreshData()

    /**
     * 设置多状态页面背景色
     */
    open fun setMultiStatePageBGColor(colorString: String) {
        if (multiStatePage == null) {
            return
        }
        multiStatePage!!.setCustomBackgroundColor(colorString)
    }

}
