/*
 * Screen that shows only the dashboard layout inside the base title-bar activity. The binding is
 * inflated lazily when getLayout asks for its root, and no title, data or listeners are set here.
 */
package com.bralalor.ridesync.module.vehicle

import android.os.Bundle
import android.view.View
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityDashboardBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class DashboardActivity : BaseTitleBarActivity() {

    val viewBind:ActivityDashboardBinding by lazy {
        ActivityDashboardBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBind.root
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
