/*
 * Supplies the feedback screen's layout to BaseActivity by inflating its view binding; its view,
 * listener and data setup hooks are left empty.
 */
package com.bralalor.ridesync.teamride

import android.view.View
import com.calnevio.lib.base.BaseActivity
import com.bralalor.ridesync.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseActivity() {
    override fun getLayout(): View {
        return ActivityFeedbackBinding.inflate(layoutInflater).root
    }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun initData() {

    }

}
