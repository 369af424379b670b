/*
 * Shows Places autocomplete predictions as rows, with the primary text as the name, the secondary
 * text as the address and a formatted distance. The caller fills data, sets searchedKey to the
 * typed text, and sets a click callback. On each bind, the first case-insensitive match of
 * searchedKey in the name is colored. On each click, the callback receives the holder's position
 * at that moment.
 */
package com.bralalor.motoplay.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralalor.motoplay.R
import com.bralalor.motoplay.utils.ext.formatMileage
import com.google.android.libraries.places.api.model.AutocompletePrediction

class SearchResultAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data: ArrayList<AutocompletePrediction> = arrayListOf()

    var onItemClickListener: ((position: Int) -> Unit)? = null

    @JvmName("setOnItemClickListenerFn")
    fun setOnItemClickListener(listener: ((position: Int) -> Unit)?) {
        onItemClickListener = listener
    }
    /**
     * The key is matched against the lowercased name with ignoreCase set, so the key's own letter
     * case does not change the result.
     */
    var searchedKey: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_motoplay_search_result, parent, false)
        return HistoryHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as HistoryHolder) {
            val item = data[position]
            item?.run {
                // Writes the full, primary and secondary texts to the error log under tag
                // "search_log" on every bind.
                Log.e("search_log","getFullText(null)" + getFullText(null))
                Log.e("search_log","getPrimaryText(null)" + getPrimaryText(null))
                Log.e("search_log","getSecondaryText(null)" + getSecondaryText(null))
            }
            // Passing a null style returns plain text with no match spans. If item were null,
            // Kotlin's toString on null would make the name read "null".
            val name = item?.getPrimaryText(null).toString()
            val tvName = itemView.findViewById<TextView>(R.id.tv_name)
            val spannableString = SpannableString(name)

            // Highlight the searched key inside the name
            val nam = name.lowercase()
            // Example: name "Central Park" with key "park" gives ss = 8 and se = 12, so "Park" is
            // colored. A result of -1 shows the name uncolored.
            val ss = nam.indexOf(searchedKey, 0, false)
            if (ss != -1) {
                val se = ss + searchedKey.length
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF367C8D")), ss, se, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                tvName.text = spannableString
            } else {
                tvName.text = name
            }
            itemView.findViewById<TextView>(R.id.tv_address).text = item?.getSecondaryText(null)
            // Only a distance of exactly zero leaves the field blank. Any other value, including
            // null, goes to formatMileage, and its result is shown through toString.
            if (item?.distanceMeters == 0) {
                itemView.findViewById<TextView>(R.id.tv_distance).text = ""
            } else {
                itemView.findViewById<TextView>(R.id.tv_distance).text = formatMileage(item?.distanceMeters?.toDouble()).toString()
            }
            itemView.setOnClickListener {
                // The position is read at click time and can be RecyclerView.NO_POSITION while the
                // row is being removed.
                onItemClickListener?.invoke(absoluteAdapterPosition)
            }
        }
    }

    /**
     * This nested holder is separate from HistoryAdapter's class of the same name, and
     * onBindViewHolder casts to this one.
     */
    class HistoryHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
