/*
 * Shows a list of inspection errors handed over through the intent. start puts the list under
 * "datas", and onCreate reads it back and finishes at once when it is missing or empty. Otherwise
 * initView attaches the adapter to the nested RecyclerView and initData fills it, while onStart
 * sets the title.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityWatchAbnormalBinding
import com.bralalor.ridesync.entity.resp.InspectErrorInfo
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.vehicle.adapter.WatchAbnormalAdapter

class WatchAbnormalActivity : BaseTitleBarActivity() {

    private var datas: ArrayList<InspectErrorInfo>? = null;

    private val viewBinding : ActivityWatchAbnormalBinding by lazy {
        ActivityWatchAbnormalBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        datas = intent.getParcelableArrayListExtra("datas")
        // super.onCreate must still run before finish on the empty path, since an Activity that
        // skips it throws.
        if(datas.isNullOrEmpty()){
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()

        setMainTitle(getString(R.string.check_the_abnormal))
    }

    override fun initView() {
        viewBinding.recyclerView.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.recyclerView.adapter = mAdapter

    }

    /**
     * Lazy, so initView and initData share one adapter instance.
     */
    val mAdapter by lazy { WatchAbnormalAdapter() }

    override fun initData() {
       mAdapter.setNewData(datas)
    }

    override fun initListener() {
    }

    companion object{

        /**
         * Uses the same "datas" key that onCreate reads; an empty list makes the new screen close
         * immediately.
         */
        fun start(context : Context,datas : ArrayList<InspectErrorInfo>){
            val intent = Intent(context,WatchAbnormalActivity::class.java)
            intent.putParcelableArrayListExtra("datas",datas)
            context.startActivity(intent)
        }

    }


}
