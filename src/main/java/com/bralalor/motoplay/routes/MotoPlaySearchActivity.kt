/*
 * Lets the user search for a place near the map's last known location and hands the chosen place
 * back to the caller as a NameAndAddress in the "data" extra with RESULT_OK. A repeating handler
 * task reads the text field once per SEARCH_TIME_INTERVAL and calls search. Blank input shows the
 * saved history; other input asks the Places client for autocomplete predictions. Picking a
 * prediction fetches its name, address and coordinates, moves it to the front of the history JSON
 * kept in MMKV under SEARCH_HISTORY (at most ten entries), and finishes. Picking a history row
 * moves it to the front and returns it directly.
 */
package com.bralalor.motoplay.routes

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralalor.motoplay.R
import com.bralalor.motoplay.adapter.HistoryAdapter
import com.bralalor.motoplay.adapter.SearchResultAdapter
import com.bralalor.motoplay.bean.NameAndAddress
import com.bralalor.motoplay.bean.SearchHistory
import com.bralalor.motoplay.databinding.ActivityMapSearchBinding
import com.bralalor.motoplay.utils.LoggerUtil
import com.bralalor.motoplay.utils.ScreenCastManager
import com.bralalor.motoplay.utils.SizeUtils
import com.bralalor.motoplay.utils.ext.getBooleanFromMMKV
import com.bralalor.motoplay.utils.ext.saveAsJsonStrToMMKV
import com.bralalor.motoplay.utils.ext.saveToMMKVWithKey
import com.bralalor.motoplay.utils.ext.toJsonString
import com.bralalor.motoplay.utils.ext.visibleIf
import com.bralalor.motoplay.widget.toastFailure
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.tencent.mmkv.MMKV
import com.yanzhenjie.recyclerview.SwipeMenuItem
import net.fennora.carman.utils.GsonUtils

class MotoPlaySearchActivity : Activity() {
    lateinit var binding: ActivityMapSearchBinding
    /**
     * Drives the polling loop. Setting it to null in onDestroy makes the next run skip its
     * `handler?.postDelayed`, so the loop stops rescheduling itself.
     */
    var handler: Handler? = object : Handler() {}

    private lateinit var placesClient: PlacesClient
    private lateinit var sessionToken: AutocompleteSessionToken
    /**
     * True while the history adapter is shown, so blank input does not reload history on every
     * tick. It is reset to false when predictions arrive.
     */
    private var showingHistory = false

    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var searchResultAdapter: SearchResultAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarStyle()
        // MMKV must be ready before any decode. The first read comes from the polling search
        // posted below.
        MMKV.initialize(this)
        initViews()
        // Reuses an existing Places setup, otherwise initializes it. The key must be non-null here
        // or `!!` throws.
        if (Places.isInitialized()) {
            placesClient = Places.createClient(this)
        } else {
            Places.initializeWithNewPlacesApiEnabled(
                applicationContext,
                ScreenCastManager.GOOGLE_MAP_KEY!!
            )
            placesClient = Places.createClient(this)
        }
        // One token for the whole activity groups every autocomplete request made from this
        // screen.
        sessionToken = AutocompleteSessionToken.newInstance()
        // Re-run the search with the current input once per interval
        handler?.postDelayed(object : Runnable {
            override fun run() {
                // The first run is posted with delay 0. Its blank text shows the history, and
                // later ticks with unchanged text are skipped inside search.
                search(binding.et.text.toString())
                handler?.postDelayed(this, SEARCH_TIME_INTERVAL)
            }
        }, 0)
    }

    private fun initViews() {
        // Called from onCreate on the main thread, so this runs at once.
        runOnUiThread {
            openKeyboard()
        }
        binding.rv.layoutManager = LinearLayoutManager(this)
        historyAdapter = HistoryAdapter(this)
        searchResultAdapter = SearchResultAdapter(this)

        // Moves the tapped entry to the front of the stored history and returns it. Entries are
        // matched by autocompletePredictionId; for example, tapping C in [A, B, C] saves [C, A,
        // B].
        historyAdapter.setOnItemClickListener { position ->
            val history =
                GsonUtils.fromJson(
                    MMKV.defaultMMKV().decodeString(SEARCH_HISTORY),
                    SearchHistory::class.java
                )
            val nameAndAddress = historyAdapter.data[position]
            val nameAndAddresses = history.items?.filter {
                it?.autocompletePredictionId == nameAndAddress?.autocompletePredictionId
            }
            if (nameAndAddresses != null && nameAndAddresses[0] != null) {
                history.items?.remove(nameAndAddresses[0])
                history.items?.add(0, nameAndAddresses[0])
            }
            saveAsJsonStrToMMKV(history, SEARCH_HISTORY)
            ScreenCastManager.trackEventListener?.invoke("MPGoogleMapSelect", null)
            val intent = Intent()
            // Returns the adapter's own object, not the copy re-saved above.
            intent.putExtra("data", historyAdapter.data[position])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Fetches only coordinates, address and name for the tapped prediction. On success, cache
        // updates the history and the result is returned. On failure an ApiException is only
        // logged and the screen stays open.
        searchResultAdapter.setOnItemClickListener { position ->
            val autocompletePrediction =
                searchResultAdapter.data[position]
            ScreenCastManager.trackEventListener?.invoke("PlaceApi", null)
            val fetchPlaceRequest = FetchPlaceRequest.newInstance(
                autocompletePrediction.placeId,
                listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.NAME)
            )
            placesClient.fetchPlace(fetchPlaceRequest)
                .addOnSuccessListener { task ->
                    val nameAndAddress = cache(task, autocompletePrediction)
                    val intent = Intent()
                    intent.putExtra("data", nameAndAddress)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }.addOnFailureListener { exception ->
                    if (exception is ApiException) {
                        Log.e(
                            TAG,
                            "Place not found: " + exception.message + " " + exception.statusCode
                        )
                    }
                }
        }
        // Only toggles the clear icon. Searching is driven by the polling loop, not by text
        // changes.
        binding.et.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivClear.visibleIf(!s.isNullOrBlank())
            }

        })
        binding.ivClear.setOnClickListener {
            // Clearing the text makes the next tick see blank input and switch back to history.
            binding.et.setText(null)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Adds a single delete action on the right of each row, 56dp wide. A height of -1 is the
        // value of ViewGroup.LayoutParams.MATCH_PARENT.
        binding.rv.setSwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(this)
                .setImage(R.drawable.ic_svg_offline_map_delete_white)
                .setBackgroundColor(getColor(R.color.ff5050))
                .setWidth(SizeUtils.dp2px(56f)).setHeight(-1)
            rightMenu.addMenuItem(deleteItem)
        }
        // Deletes the swiped history row from storage and from the adapter at the same position.
        // It returns after the first id match, so at most one entry is removed.
        binding.rv.setOnItemMenuClickListener { bridge, position ->
            val history =
                MMKV.defaultMMKV().decodeString(SEARCH_HISTORY)
            if (history.isNullOrBlank()) {
                return@setOnItemMenuClickListener
            }
            val searchHistory =
                GsonUtils.fromJson(
                    history,
                    SearchHistory::class.java
                )
            val nameAndAddress = historyAdapter.data[position]
            searchHistory.items?.forEach {
                if (it?.autocompletePredictionId == nameAndAddress?.autocompletePredictionId) {
                    searchHistory.items?.remove(it)
                    MMKV.defaultMMKV().encode(
                        SEARCH_HISTORY,
                        searchHistory.toJsonString()
                    )
                    historyAdapter.data.removeAt(position)
                    historyAdapter.notifyItemRemoved(position)
                    return@setOnItemMenuClickListener
                }
            }
        }
    }

    /**
     * Builds the returned NameAndAddress from the fetched place, using the prediction's placeId as
     * its id, and merges it into the stored history. An unseen place is prepended; a seen one is
     * replaced at the front; a missing or empty history is recreated with this one entry.
     */
    private fun cache(
        fetchPlaceResponse: FetchPlaceResponse,
        autocompletePrediction: AutocompletePrediction
    ): NameAndAddress {
        val place = fetchPlaceResponse.place
        val nameAndAddress = NameAndAddress(
            place.name,
            place.address,
            autocompletePrediction.placeId,
            autocompletePrediction.distanceMeters?.toString(),
            place.latLng
        )
        val mmkv = MMKV.defaultMMKV()
        var searchHistory =
            GsonUtils.fromJson(mmkv.decodeString(SEARCH_HISTORY), SearchHistory::class.java)
        if (!searchHistory?.items.isNullOrEmpty()) {
            val nameAndAddresses = searchHistory?.items?.filter {
                it?.autocompletePredictionId == autocompletePrediction.placeId
            }
            if (nameAndAddresses.isNullOrEmpty()) {
                searchHistory?.items?.add(0, nameAndAddress)
                // The cap is ten entries. With ten stored, prepending makes eleven, and
                // removeAt(10) drops the oldest.
                while (searchHistory?.items!!.size > 10) {
                    searchHistory.items!!.removeAt(10)
                }
                saveAsJsonStrToMMKV(searchHistory, SEARCH_HISTORY)
            } else {
                // Replacing the entry instead of just moving it stores the freshly fetched name,
                // address and coordinates.
                searchHistory?.items?.remove(nameAndAddresses[0])
                searchHistory?.items?.add(0, nameAndAddress)
                saveAsJsonStrToMMKV(searchHistory, SEARCH_HISTORY)
            }
        } else {
            // Also reached when the stored list exists but is empty.
            searchHistory = SearchHistory(arrayListOf(nameAndAddress))
            saveAsJsonStrToMMKV(searchHistory, SEARCH_HISTORY)
        }
        return nameAndAddress
    }


    /**
     * Recording the blank key lets the same earlier text run again. For example: "cafe" sends a
     * request, the next tick with "cafe" is skipped, clearing sets the key to "", and typing
     * "cafe" again sends a new request.
     */
    fun search(key: String) {
        if (key.isBlank()) {
            if (!showingHistory) {
                loadHistory()
            }
            searchResultAdapter.searchedKey = key
            return
        }
        if (searchResultAdapter.searchedKey == key) {
            return
        }
        searchResultAdapter.searchedKey = key
        // Centers the search on the map activity's shared last location. onResume closes this
        // screen when that location is null.
        val target = LatLng(
            MotoPlayMapActivity.lastKnownLocation!!.latitude,
            MotoPlayMapActivity.lastKnownLocation!!.longitude
        )

        // Biases results to a circle of 2000 m radius around the location. Setting the origin
        // makes predictions carry distanceMeters.
        val findAutocompletePredictionsRequest = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(sessionToken)
            .setLocationBias(CircularBounds.newInstance(target, 2000.toDouble()))
            .setQuery(key)
            .setOrigin(
                target
            )
            .build()
        // searchedKey is already set at this point, so if Places is not initialized the same text
        // is not requested again on later ticks.
        if (!Places.isInitialized()) {
            return
        }
        ScreenCastManager.trackEventListener?.invoke("PlaceApi", null)
        placesClient.findAutocompletePredictions(findAutocompletePredictionsRequest)
            .addOnSuccessListener { response ->
                val predictions = response.autocompletePredictions
                // Swaps from the history adapter to the results adapter only when needed.
                if (binding.rv.adapter != searchResultAdapter) {
                    binding.rv.adapter = searchResultAdapter
                }
                showingHistory = false
                searchResultAdapter.data.clear()
                searchResultAdapter.data.addAll(predictions)
                searchResultAdapter.notifyDataSetChanged()
                // Swipe deletion applies to history rows only.
                binding.rv.isSwipeItemMenuEnabled = false
            }
            .addOnFailureListener { _: java.lang.Exception? ->
                if (!isConnected()) {
                    toastFailure(R.string.load_fail_check_net)
                }
            }
    }

    private fun loadHistory() {
        // The history adapter is attached even when nothing is stored. showingHistory stays false
        // then, so later ticks call this again.
        binding.rv.adapter = historyAdapter
        val history =
            MMKV.defaultMMKV().decodeString(SEARCH_HISTORY)
        if (!history.isNullOrBlank()) {
            val searchHistory =
                GsonUtils.fromJson(
                    history,
                    SearchHistory::class.java
                )
            if (!searchHistory.items.isNullOrEmpty()) {
                historyAdapter.data.clear()
                historyAdapter.data.addAll(searchHistory.items!!)
                binding.rv.isSwipeItemMenuEnabled = true
                // On the first visit with history, the delete menu of the first row opens after
                // 1000 ms over 500 ms, then closes 500 ms later. The flag is saved first, so this
                // demo runs only once.
                if (getBooleanFromMMKV(KEY_IS_FIRST_TIME_ENTER_SEARCH, true)) {
                    saveToMMKVWithKey(false, KEY_IS_FIRST_TIME_ENTER_SEARCH)
                    binding.rv.postDelayed({
                        binding.rv.smoothOpenRightMenu(0, 500)
                        binding.rv.postDelayed({
                            binding.rv.smoothCloseMenu()
                        }, 500)
                    }, 1000)
                }
            }
            showingHistory = true
        }
    }

    /**
     * Gives a transparent status bar with dark icons drawn over the light search screen.
     */
    private fun setStatusBarStyle() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling loop from rescheduling itself.
        handler = null
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.et.windowToken,
            0
        )
    }

    /**
     * The field must hold focus before showSoftInput can attach the keyboard to it.
     */
    fun openKeyboard() {
        binding.et.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding.et,
            InputMethodManager.SHOW_FORCED
        )
    }

    /**
     * Returns false when there is no active network or when the lookup failed.
     */
    fun isConnected(): Boolean {
        val info = this.activeNetworkInfo

        return info != null && info.isConnected
    }

    /**
     * Any exception from the lookup yields null, which isConnected treats as offline.
     */
    private val activeNetworkInfo: NetworkInfo?
        get() {
            var netInfo: NetworkInfo? = null
            try {
                val cm =
                    this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                netInfo = cm.activeNetworkInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return netInfo
        }

    override fun onResume() {
        super.onResume()
        // search dereferences this location with `!!`, so the screen closes when it is missing.
        if (MotoPlayMapActivity.lastKnownLocation == null) {
            LoggerUtil.error("位置信息丢失,返回上一级")
            finish()
        }
    }

    companion object {
        const val TAG = "SearchActivity"
        /**
         * The default-MMKV key holding the SearchHistory JSON that cache, loadHistory and both
         * click handlers read and write.
         */
        const val SEARCH_HISTORY = "SEARCH_HISTORY"
        const val KEY_IS_FIRST_TIME_ENTER_SEARCH = "key_is_first_time_enter_search"
        /**
         * Polling period in milliseconds.
         */
        const val SEARCH_TIME_INTERVAL = 1000L
    }
}
