/*
 * Wraps a possibly null list of saved places as one history record.
 */
package com.bralalor.motoplay.bean

data class SearchHistory(
    val items: ArrayList<NameAndAddress>?
)
