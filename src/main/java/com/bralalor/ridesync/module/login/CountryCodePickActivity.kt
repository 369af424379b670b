/*
 * Shows a searchable list of countries with their area codes and returns the tapped one to the
 * calling screen. initData loads the list through UserViewModel into allCountries, which stays the
 * full copy, while selectedCountries is the list the adapter is built with and is refilled with
 * search matches. Typing in the search box filters allCountries into selectedCountries. Dragging
 * the side bar scrolls to a letter section. Tapping a row sets a RESULT_OK intent whose "country"
 * extra is the Country2 serialized to JSON by GsonUtils, then closes the screen.
 */
package com.bralalor.ridesync.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityCountryCodePickBinding
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.sahooz.library.countrypicker.Country2
import com.sahooz.library.countrypicker.LetterHolder
import com.sahooz.library.countrypicker.PyAdapter
import com.sahooz.library.countrypicker.PyEntity
import com.sahooz.library.countrypicker.SideBar
import com.sahooz.library.countrypicker.VH
import io.reactivex.disposables.Disposable
import java.util.Locale

class CountryCodePickActivity : BaseActivity() {

    /**
     * Built with the factory's create rather than fetched from a ViewModelProvider store, so this
     * activity gets its own instance.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }
    /**
     * Must be declared before adapter, because property initializers run in order and the adapter
     * receives this list at construction.
     */
    private val selectedCountries = ArrayList<Country2>()
    val adapter = CAdapter(selectedCountries)

    /**
     * Kept so onDestroy can dispose the load and stop its callbacks from touching this activity
     * after it is gone.
     */
    var subscribe: Disposable? = null
    private val allCountries = ArrayList<Country2>()
    private var clearClick: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayout(): View {
        return ActivityCountryCodePickBinding.inflate(layoutInflater).root
    }

    override fun initView() {
        val rvPick = findViewById<RecyclerView>(R.id.rv_pick)
        val side = findViewById<SideBar>(R.id.side)
        val etSearch = findViewById<EditText>(R.id.et_search)
        val tvLetter = findViewById<TextView>(R.id.tv_letter)
        clearClick = findViewById(R.id.clearClick)
        clearClick?.setClick { etSearch.setText("") }
        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }
        val layoutManager = LinearLayoutManager(this)
        rvPick.layoutManager = layoutManager
        rvPick.adapter = adapter

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // An empty keyword shows the full list again and hides the clear button, so the filter
            // loop only runs for non-empty input.
            override fun afterTextChanged(s: Editable) {
                val keyword = s.toString()
                if (keyword.isEmpty()) {
                    clearClick?.visibility = View.GONE
                    adapter.update(allCountries)
                    return
                }
                clearClick?.visibility = View.VISIBLE
                selectedCountries.clear()
                // Match by country name (case-insensitive) or by area code
                for (country in allCountries) {
                    // Countries with a null name are skipped, even when their area code would
                    // match.
                    country.country?.let {
                        if (it.lowercase(Locale.getDefault()).contains(
                                keyword.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        ) {
                            selectedCountries.add(country)
                        }
                        // The area code is turned into a string and matched as a substring, so
                        // keyword "4" matches both code 44 and code 49.
                        if (("" + country.areaCode).contains(keyword)) {
                            selectedCountries.add(country)
                        }
                    }
                }
                adapter.update(selectedCountries)
            }
        })

        // Appends "#" after the existing side bar letters, matching the '#' section letter given
        // to CAdapter.
        side.addIndex("#", side.indexes.size)
        side.setOnLetterChangeListener(object : SideBar.OnLetterChangeListener {
            override fun onLetterChange(letter: String) {
                tvLetter.visibility = View.VISIBLE
                tvLetter.text = letter
                val position = adapter.getLetterPosition(letter)
                // Returns -1 when the list has no section for that letter, and the list is then
                // left where it is.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }

            override fun onReset() {
                tvLetter.visibility = View.GONE
            }
        })
    }

    override fun initData() {
        // On success, it replaces both lists with the loaded data; a null apiData leaves them
        // empty. On failure, it logs the error and shows a network error toast.
        subscribe = mUserViewModel.loadCountries()
            .subscribe({
                allCountries.clear()
                it.apiData?.let { allCountries.addAll(it) }
                selectedCountries.clear()
                selectedCountries.addAll(allCountries)
                adapter.update(selectedCountries)
            }) {
                it.printStackTrace()
                toast(getString(R.string.load_fail_check_net))
            }
    }

    override fun initListener() {}

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
    }

    /**
     * PyAdapter groups the entities under letter headers, using '#' as the header letter passed
     * here; this subclass only creates and binds the header and country rows.
     */
    inner class CAdapter(entities: List<PyEntity>) :
        PyAdapter<RecyclerView.ViewHolder?>(
            entities,
            '#'
        ) {
        override fun onCreateLetterHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return LetterHolder(
                layoutInflater.inflate(
                    R.layout.item_my_letter, parent, false
                )
            )
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VH(
                layoutInflater.inflate(
                    R.layout.item_my_country_large_padding, parent, false
                )
            )
        }

        /**
         * Country rows always hold VH and Country2, so these casts assume only Country2 entities
         * are given to the adapter.
         */
        override fun onBindHolder(holder: RecyclerView.ViewHolder, entity: PyEntity, position: Int) {
            holder as VH
            entity as Country2
            holder.tvName.text = entity.country
            holder.tvCode.text = "+" + entity.areaCode

            holder.itemView.setOnClickListener {
                val intent = Intent()
                // The caller gets the country back as a JSON string under "country" and has to
                // parse it to use it.
                intent.putExtra("country", GsonUtils.toJson(entity))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        override fun onBindLetterHolder(
            holder: RecyclerView.ViewHolder,
            entity: PyAdapter.LetterEntity?,
            position: Int
        ) {
            val textView = (holder as LetterHolder).textView
            // The header letter is shown in uppercase; a null entity or letter leaves the header
            // text empty.
            textView.text = entity?.letter?.uppercase(Locale.getDefault())
        }
    }
}
