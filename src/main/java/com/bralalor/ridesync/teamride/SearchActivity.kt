/*
 * Lets the user search for places and pick one to send back to the calling screen. Until something
 * is typed, the list shows a per-user search history kept in MMKV as JSON. Once there is text, it
 * shows Mapbox suggestions near the current map position. A repeating Handler task reads the input
 * field every 600 ms and calls search, which ignores text it has already searched. Tapping a row
 * in either list goes through cacheAndReturnToMap. That method puts the item at the front of the
 * history (at most 10 entries, no repeated mapbox_id), fetches the full place and returns it with
 * RESULT_OK. Swiping a history row reveals a delete button that removes the entry from both MMKV
 * and the list.
 */
package com.bralalor.ridesync.teamride

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.formatMileage
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityMapSearchBinding
import com.bralalor.ridesync.entity.resp.Suggestions
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.repository.MapboxRepository
import com.bralalor.ridesync.teamride.bean.SearchHistory
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.teamride.view.zacE
import com.bralalor.ridesync.utils.getBooleanFromMMKV
import com.bralalor.ridesync.utils.saveToMMKVWithKey
import com.bralalor.ridesync.utils.toJsonString
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.yanzhenjie.recyclerview.SwipeMenuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchActivity : BaseActivity() {
    /**
     * Created lazily on first use; getLayout hands its root to BaseActivity, so every later access
     * reuses the same inflated views.
     */
    private val viewBinding by lazy { ActivityMapSearchBinding.inflate(layoutInflater) }
    private var firstHolder: BaseViewHolder? = null
    /**
     * Tells search whether blank input still needs loadHistory to swap the history list back in;
     * without it the history would be reloaded on every poll while the field stays empty.
     */
    private var showingHistory = true
    var searchResultAdapter: BaseQuickAdapter<Suggestions, BaseViewHolder>? = null
    var historyAdapter: BaseQuickAdapter<Suggestions, BaseViewHolder>? = null
    /**
     * Both subscriptions are kept so onDestroy can dispose them and a late response never touches
     * this finished activity.
     */
    private var searchDisposable: Disposable? = null
    private var retrieveDisposable: Disposable? = null
    lateinit var userViewModel: UserViewModel
    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {

        viewBinding.ivBack.setClick {
            finish()
        }
        viewBinding.et.requestFocus()
        ImmersionBar.with(this)
            .navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .init()

        viewBinding.rv.layoutManager = LinearLayoutManager(this)
        // Binds Mapbox suggestions; distance and address are only filled in when present, and the
        // part of the name matching the typed key is coloured.
        searchResultAdapter = object :
            BaseQuickAdapter<Suggestions, BaseViewHolder>(R.layout.layout_team_search_result) {
            override fun convert(helper: BaseViewHolder, item: Suggestions?) {
                if (item?.name != null) {
                    item.distance?.let {
                        val m = formatMileage(it.toFloat())
                        helper.setText(R.id.tv_distance, "${m.mileage} ${m.unit}")
                    }
                    val view = helper.getView<TextView>(R.id.tv_name)
                    item.name?.let {
                        val ss = SpannableString(it)
                        // Highlight the searched key inside the name
                        val indexOf = it.lowercase().indexOf(searchedKey, 0)
                        if (indexOf != -1) {
                            val i = indexOf + searchedKey.length
                            ss.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF367C8D")),
                                indexOf,
                                i,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            view.text = ss
                        } else {
                            view.text = it
                        }
                        // BaseViewHolder.setGone with false hides the address line completely, so
                        // rows without an address shrink to one line.
                        if (TextUtils.isEmpty(item.address)) {
                            helper.setGone(R.id.tv_address, false)
                        } else {
                            helper.setVisible(R.id.tv_address, true)
                            helper.setText(R.id.tv_address, item.address)
                        }
                    }
                }


            }

        }
        // Binds stored history entries. The same row layout and address handling are used, plus a
        // divider under each row.
        historyAdapter = object :
            BaseQuickAdapter<Suggestions, BaseViewHolder>(R.layout.layout_team_search_history) {
            override fun convert(helper: BaseViewHolder, item: Suggestions?) {
                val view = helper.getView<View>(R.id.view_line)
                this@SearchActivity.firstHolder = helper
                helper.setText(R.id.tv_name, item?.name)
                if (TextUtils.isEmpty(item?.address)) {
                    helper.setGone(R.id.tv_address, false)
                } else {
                    helper.setVisible(R.id.tv_address, true)
                    helper.setText(R.id.tv_address, item?.address)
                }
                // Only the row at the last position hides its divider. INVISIBLE keeps the
                // divider's space, so that row has the same height as the others.
                if (helper.adapterPosition == this.data.size - 1) {
                    view.visibility = View.INVISIBLE
                } else {
                    view.visibility = View.VISIBLE
                }
            }

        }
        // Both lists share one handler. The adapter is passed along so the tapped item is read
        // from whichever list is currently shown.
        historyAdapter?.setOnItemClickListener { adapter, v, position ->
            cacheAndReturnToMap(adapter!!, position)
        }
        searchResultAdapter?.setOnItemClickListener { adapter, view, position ->
            cacheAndReturnToMap(adapter!!, position)
        }
        // Every row gets one right-side delete item 56 dp wide and as tall as the row (-1). search
        // later disables the menu for result rows, so only history rows can be swiped.
        viewBinding.rv.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            rightMenu.addMenuItem(
                SwipeMenuItem(this).setImage(R.drawable.ic_svg_offline_map_delete_white)
                    .setBackgroundColor(getColor(R.color.ff5050))
                    .setWidth(SizeUtils.dp2px(56f)).setHeight(-1)
            )
        }
        // Re-reads the stored history rather than trusting the adapter, removes the entry with the
        // same mapbox_id, writes the JSON back and only then drops the row from the list.
        viewBinding.rv.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            val string = MMKV.defaultMMKV().decodeString(search_history)
            if (!string.isNullOrBlank()) {
                val searchHistory = GsonUtils.fromJson(string, SearchHistory::class.java)
                val suggestions = historyAdapter!!.data[adapterPosition]
                // If no stored entry matches, the method leaves both storage and the list
                // unchanged.
                val first =
                    searchHistory.items?.firstOrNull { it?.mapbox_id == suggestions.mapbox_id }
                        ?: return@setOnItemMenuClickListener
                searchHistory.items.remove(first)
                MMKV.defaultMMKV().encode(search_history, searchHistory.toJsonString())
                historyAdapter?.remove(adapterPosition)
            }
        }
        // The history is shown first, because the field starts empty and the first poll only runs
        // after 600 ms.
        loadHistory()

        // Poll the input field and search when its text changes
        handler?.postDelayed(object : Runnable {
            override fun run() {
                // Called on every tick even when nothing changed; search's early returns make an
                // unchanged key cost nothing, so typing sends at most one request per interval.
                search(viewBinding.et.text.toString())
                handler?.postDelayed(this, search_time_interval)
            }
        }, search_time_interval)

        viewBinding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button appears only when the text has non-blank content; clearing sets
                // the text to null, which the next poll treats as blank and answers by showing the
                // history again.
                viewBinding.ivClear.visibility = if (s.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

        })
        viewBinding.ivClear.setClick {
            viewBinding.et.setText(null)
        }
    }

    /**
     * Stores the chosen suggestion in the history, then fetches its full details by mapbox_id. On
     * success it returns them under the "data" extra and finishes; on failure it only hides the
     * loading indicator and stays on this screen.
     */
    private fun cacheAndReturnToMap(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        run {
            val mmkv = MMKV.defaultMMKV()
            val string = mmkv.decodeString(search_history)
            // With no stored history yet, a new list holding just this item is written.
            if (string.isNullOrBlank()) {
                MMKV.defaultMMKV().encode(
                    search_history,
                    GsonUtils.toJson(
                        SearchHistory(arrayListOf(adapter.data[position] as Suggestions))
                    )
                )
            } else {
                val searchHistory = GsonUtils.fromJson(string, SearchHistory::class.java)
                if (searchHistory.items.isNullOrEmpty()) {
                    MMKV.defaultMMKV().encode(
                        search_history,
                        GsonUtils.toJson(SearchHistory(arrayListOf(adapter.data[position] as Suggestions)))
                    )
                } else {
                    // An item is a duplicate when its mapbox_id is already stored. A duplicate
                    // leaves the history untouched, so it keeps its old position instead of moving
                    // to the front.
                    var isExist = false
                    adapter.data[position].let {
                        it as Suggestions
                        searchHistory.items.forEach { itt ->
                            if (itt?.mapbox_id == it.mapbox_id) {
                                isExist = true
                                zacE("存在该item")
                            }
                        }
                    }
                    if (!isExist) {
                        zacE("不存在,id = ${(adapter.data[position] as Suggestions).mapbox_id}")
                        // With 10 entries already stored, the oldest (index 9) is dropped before
                        // the new one goes in at index 0, so the list stays at 10, newest first.
                        if (searchHistory.items.size >= 10) {
                            searchHistory.items.removeAt(searchHistory.items.size - 1)
                        }
                        searchHistory.items.add(0, adapter.data[position] as Suggestions)
                        MMKV.defaultMMKV()
                            .encode(search_history, GsonUtils.toJson(searchHistory))
                    }
                }
            }
        }
        showLoading()
        // The mapbox_id is force-unwrapped, so tapped rows are expected to carry one. The retrieve
        // call runs on the io scheduler and its result is handled on the main thread.
        retrieveDisposable = MapboxRepository.retrieve((adapter.data[position] as Suggestions).mapbox_id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                // The retrieved place gets its distance from the tapped suggestion, copied over as
                // a string.
                it.distance = (adapter.data[position] as Suggestions).distance.toString()
                val intent = Intent()
                intent.putExtra("data", it)
                setResult(RESULT_OK, intent)
                finish()
            }, {
                hideLoading()
            })
    }

    var searchedKey: String = ""
        set(value) {
            field = value
        }

    /**
     * Called by the polling task with the current field text. Blank text switches back to the
     * history, the last searched text is ignored, and anything else starts a Mapbox search near
     * TeamRideMapController.currentPosition, passed as "longitude,latitude".
     */
    fun search(key: String) {
        if (key.isBlank()) {
            if (!showingHistory) {
                loadHistory()
            }
            // Clearing the remembered key means typing the same text again after emptying the
            // field starts a fresh search instead of being skipped.
            searchedKey = key
            return
        } else if (key == searchedKey) {
            return
        }
        searchedKey = key
        searchDisposable = MapboxRepository
            .search(
                key,
                "en",
                "${TeamRideMapController.currentPosition?.longitude()},${TeamRideMapController.currentPosition?.latitude()}"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The result adapter is attached only on the first successful response after the
                // history was shown; later responses just replace its data.
                if (viewBinding.rv.adapter != searchResultAdapter) {
                    viewBinding.rv.adapter = searchResultAdapter
                }
                showingHistory = false
                // Suggestions are put in their natural order, as Suggestions defines it, before
                // display.
                searchResultAdapter?.setNewData(it.suggestions?.sorted())
                // Swipe-to-delete is turned off for results, because the delete handler indexes
                // into the history adapter.
                viewBinding.rv.setSwipeItemMenuEnabled(false)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so the
     * polling task runs on the main thread. The task reposts through handler?., so setting this to
     * null stops it from rescheduling.
     */
    var handler: Handler? = object : Handler() {

    }

    override fun initListener() {

    }

    /**
     * Obtains a UserViewModel through the application-scoped AndroidViewModelFactory.
     */
    override fun initData() {
        userViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(UserViewModel::class.java)
    }

    /**
     * Attaches the history adapter before reading storage, so with no stored history the list is
     * empty instead of still showing old results.
     */
    private fun loadHistory() {
        viewBinding.rv.adapter = historyAdapter
        MMKV.defaultMMKV().decodeString(search_history)?.let {
            if (it.isNotBlank()) {
                val searchHistory = GsonUtils.fromJson(it, SearchHistory::class.java)
                if (!searchHistory.items.isNullOrEmpty()) {
                    historyAdapter?.setNewData(searchHistory.items)
                    viewBinding.rv.setSwipeItemMenuEnabled(true)
                    // On first visit, briefly open and close the swipe menu as a hint
                    if (getBooleanFromMMKV(key_is_first_time_enter_search, true)) {
                        saveToMMKVWithKey(false, key_is_first_time_enter_search)
                        viewBinding.rv.postDelayed({
                            // One second after loading, the first row's delete menu slides open
                            // over 500 ms and closes 500 ms later. The flag is cleared beforehand,
                            // so each user sees this once.
                            viewBinding.rv.smoothOpenRightMenu(0, 500)
                            viewBinding.rv.postDelayed({ viewBinding.rv.smoothCloseMenu() }, 500)
                        }, 1000)

                    }
                }
                // Set only when stored text exists. With nothing stored, showingHistory keeps its
                // old value, and a false value makes each blank poll call loadHistory again.
                showingHistory = true
            }
        }
    }

    /**
     * Disposes pending requests and drops the handler, ending the polling loop once the activity
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchDisposable?.dispose()
        retrieveDisposable?.dispose()
        handler = null
    }

    companion object {
        /**
         * Polling interval for the search field in milliseconds; it also sets how long after
         * typing stops a search can start.
         */
        const val search_time_interval = 600L

        /**
         * The keys are built with the user id at each use, so each user who logs in has their own.
         */
        val search_history get() = "search_history${UserInfoManage.userInfo?.userId}"

        /**
         * Built the same per-user way as the history key. With no logged-in user, the id part is
         * the text "null", so logged-out use shares a single key.
         */
        val key_is_first_time_enter_search
            get() = "key_is_first_time_enter_search${UserInfoManage.userInfo?.userId}"
    }
}
