/*
 * Lets the user type a place name and lists matching geocoding features from MapboxRepository. A
 * tapped result is stored as the route start or end in MapBoxConfig, then a ResetRouterEvent is
 * posted and the screen closes. The searchAction extra chooses start or end; any value other than
 * null still posts the event and closes, even if nothing was stored. Two disposables track the
 * text-change stream and the current request. goSearch drops any running request before it starts
 * a new one, and onDestroy disposes both.
 */
package com.bralalor.ridesync.module.map

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.util.KeyBoardUtil
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.getRxTextChanges
import com.calnevio.lib.util.getStabilizer
import com.calnevio.lib.util.toast
import com.bralalor.map_module.bean.RoutePointInfo
import com.bralalor.ridesync.MapBoxConfig
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityPoiSearchBinding
import com.bralalor.ridesync.entity.resp.GeocodingResp
import com.bralalor.ridesync.event.ResetRouterEvent
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.repository.MapboxRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class PoiSearchActivity : BaseTitleBarActivity() {


    private var mSearchDis: Disposable? = null
    private var mTextChangeDis: Disposable? = null
     /**
      * "SEARCH_START" or "SEARCH_END" selects which route endpoint a tapped result sets; when it
      * is null, taps are ignored.
      */
     private var searchAction : String? = null

    override fun initData() {
    }

    val viewBinding: ActivityPoiSearchBinding by lazy {
        ActivityPoiSearchBinding.inflate(
            layoutInflater
        )
    }


    private val searchLocationAdapter by lazy {
        PoiSearchAdapter()
    }

    override fun getLayout(): View {
        return viewBinding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this)
        searchAction = intent.getStringExtra("searchAction")
        // Focuses the search field and opens the keyboard so the user can type right away.
        this.runOnUiThread {
            viewBinding.serchKey.requestFocus()
            KeyBoardUtil.openKeybord(viewBinding.serchKey, mContext);
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the title-bar text each time the screen starts.
        setMainTitle("")

    }


    override fun initView() {
        viewBinding.viewReLayout.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewBinding.viewReLayout.recyclerView.adapter =searchLocationAdapter
    }


    override fun initListener() {
       // Text changes pass through getStabilizer before they reach here. Non-empty text shows the
       // clear button and starts a search; empty text only hides the button and leaves the current
       // list in place.
       mTextChangeDis = viewBinding.serchKey.getRxTextChanges().getStabilizer().subscribe {
            if (it.isNotEmpty()) {
                viewBinding.clearText.visibility = View.VISIBLE
                goSearch()
            } else {
                viewBinding.clearText.visibility = View.GONE
            }
       }
        viewBinding.clearText.setOnClickListener({
            viewBinding.serchKey.setText("")
        })

        // An empty field shows a toast, and only the IME search action starts a search and closes
        // the keyboard. The listener returns true in every case, so it consumes the editor event.
        viewBinding.serchKey.setOnEditorActionListener { v, actionId, event ->
            if (StringUtil.isEmpty(viewBinding.serchKey)){
                toast(getString(R.string.please_input_word))
                return@setOnEditorActionListener true
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH   ) {
                goSearch()
                KeyBoardUtil.closeKeybord(this);
            }

            return@setOnEditorActionListener true
        }

        searchLocationAdapter.setOnItemChildClickListener { adapter, view, position ->

            var item: GeocodingResp.Feature? = adapter.getItem(position) as GeocodingResp.Feature
            println(item)
            var routePointInfo = RoutePointInfo()
            // Without an action the tap does nothing and the screen stays open.
            if (searchAction == null) return@setOnItemChildClickListener

            when (searchAction) {
                "SEARCH_START" -> {
                    if( item!!.geometry!= null ){
                        // Coordinates come as [longitude, latitude]; for [116.4, 39.9] the
                        // latitude is 39.9 and the longitude 116.4. A missing or short list leaves
                        // the RoutePointInfo defaults, and null entries become 0.0.
                        if(item!!.geometry!!.coordinates!= null && !item!!.geometry!!.coordinates!!.isEmpty()
                            && item!!.geometry!!.coordinates!!.size >= 2){
                            routePointInfo.latitude = item!!.geometry!!.coordinates!![1]?:0.0
                            routePointInfo.longitude = item!!.geometry!!.coordinates!![0]?:0.0
                        }
                    }
                    routePointInfo.name = item!!.text?:""

                    // The Location carries the full RoutePointInfo in its extras under
                    // "point_info", so the place name travels with the coordinates.
                    MapBoxConfig.setStarLocation(Location("SEARCH_START").apply {
                        latitude = routePointInfo.latitude
                        longitude = routePointInfo.longitude
                        val bundle = Bundle()
                        bundle.putParcelable("point_info", routePointInfo)
                        extras = bundle
                    })
                }
                "SEARCH_END" -> {
                    if( item!!.geometry!= null ){
                        if(item!!.geometry!!.coordinates!= null && !item!!.geometry!!.coordinates!!.isEmpty()
                            && item!!.geometry!!.coordinates!!.size >= 2){
                            routePointInfo.latitude = item!!.geometry!!.coordinates!![1]?:0.0
                            routePointInfo.longitude = item!!.geometry!!.coordinates!![0]?:0.0
                        }
                    }
                    routePointInfo.name = item!!.text?:""
                    MapBoxConfig.setEndLocation(Location("SEARCH_END").apply{
                        latitude = routePointInfo.latitude
                        longitude = routePointInfo.longitude
                        val bundle = Bundle()
                        bundle.putParcelable("point_info", routePointInfo)
                        extras = bundle
                    })

                }
            }
            // This is posted after both actions, and after any other non-null action as well.
            EventBus.getDefault().post(ResetRouterEvent())
            finish()
        }
    }

    private fun goSearch() {
        // Disposing the earlier request keeps a slower, older response from overwriting the
        // results for newer text.
        if (mSearchDis != null && (mSearchDis?.isDisposed == false)) {
            mSearchDis?.dispose()
        }
        // The query runs on the io scheduler and its results arrive on the main thread. A null
        // response, an empty feature list and an error all clear the list; an error also prints
        // its stack trace.
        mSearchDis = MapboxRepository.geocoding(
            viewBinding.serchKey.text.toString(),
            LanguageUtils.getCurrentAppLocale().language, "10"
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            Consumer { t ->
                if (t == null) {
                    searchLocationAdapter.clear()
                } else {

                    val features = t.features

                    if (features == null || features.isEmpty()) {
                        searchLocationAdapter.clear()
                    } else {
                        searchLocationAdapter.setNewData(features)
                    }
                }

            }, Consumer { t ->
                t.printStackTrace()
                searchLocationAdapter.clear()

            }

        );


    }

    /**
     * Both subscriptions are disposed before super.onDestroy, so no late result reaches the
     * adapter after teardown.
     */
    override fun onDestroy() {
        mTextChangeDis?.dispose()
        mSearchDis?.dispose()

        super.onDestroy()

    }

    companion object {
        fun start(context: Context, searchAction: String?) {
            val intent = Intent(context, PoiSearchActivity::class.java)
            intent.putExtra("searchAction", searchAction)
            context.startActivity(intent)
        }
    }

}
