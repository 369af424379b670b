/*
 * Shows NameAndAddress entries as search-history rows in a RecyclerView, filling each row's name
 * and address text. Callers fill the public data list directly and set a callback that receives
 * the tapped row's position. The view shows changes to data only after the caller notifies the
 * adapter.
 */
package com.bralalor.motoplay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralalor.motoplay.R
import com.bralalor.motoplay.bean.NameAndAddress

class HistoryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data: ArrayList<NameAndAddress> = arrayListOf()

    var onItemClickListener: ((position: Int) -> Unit)? = null

    /**
     * The var above already creates a JVM setter with this signature, so this distinct JVM name
     * avoids a platform declaration clash.
     */
    @JvmName("setOnItemClickListenerFn")
    fun setOnItemClickListener(listener: ((position: Int) -> Unit)?) {
        onItemClickListener = listener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_motoplay_search_history, parent, false)
        return HistoryHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as HistoryHolder) {
            itemView.findViewById<TextView>(R.id.tv_name).text = data[position]?.name
            itemView.findViewById<TextView>(R.id.tv_address).text = data[position]?.address
            // The lambda captures the position given at bind time, not the holder's current
            // adapter position.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(position)
            }
        }
    }

    class HistoryHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
