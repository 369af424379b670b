/*
 * Shows improvement suggestions for one inspection item, identified by the "id" extra that start
 * puts into the Intent. onCreate stops the screen when that id is missing. initData looks up the
 * inspection info by id. On a successful response it embeds the advise content in a WebFragment
 * inside the container view.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityImproveTipsBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.WebFragment
import com.bralalor.ridesync.viewmodel.VehicleViewModel

class ImproveTipsActivity:BaseTitleBarActivity() {
    private val mVehicleViewModel:VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(VehicleViewModel::class.java)
    }
    private var itemId:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read before super.onCreate, and super.onCreate is only reached when an id is
        // present.
        itemId = intent.getStringExtra("id")
        if (itemId ==null){
            finish()
            return
        }
        super.onCreate(savedInstanceState)
    }
    override fun onStart() {
        super.onStart()
        // Setting the title in onStart reapplies it every time the screen becomes visible again.
        setMainTitle(getString(R.string.improvement_suggestions))

    }
    companion object {
        /**
         * This helper is what supplies the "id" extra. An Intent built without it ends the screen
         * in onCreate.
         */
        fun start(context: Context,id:String) {
            context.startActivity(Intent(context, ImproveTipsActivity::class.java).apply {
                putExtra("id",id)
            })
        }
    }

    override fun getLayout() = ActivityImproveTipsBinding.inflate(layoutInflater).root

    override fun initView() {
    }

    override fun initData() {
        // itemId!! relies on the null check in onCreate having already let only a non-null id
        // through.
        mVehicleViewModel.getInspectionInfo(itemId!!).observe(this) {
            // LOADING and ERROR do nothing, so the container stays empty while loading and after a
            // failure.
            when (it.status) {
                Status.LOADING -> {
                }

                Status.SUCCESS -> {
                    val resp = it.data
                    // Only retCode "0" counts as success. Any other code, a null response or
                    // missing apiData leaves the container empty.
                    if (resp?.retCode == "0") {
                        resp.apiData?.let { data ->
                            supportFragmentManager.beginTransaction().add(
                                R.id.container,
                                WebFragment.newInstance(data.advise!!)
                            ).commit()
                        }
                    }
                }

                Status.ERROR -> {

                }
            }
        }
    }

    override fun initListener() {

    }
}
