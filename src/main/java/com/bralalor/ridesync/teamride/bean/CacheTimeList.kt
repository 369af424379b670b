/*
 * Wraps a mutable list of Long values, which starts empty when no list is given.
 */
package com.bralalor.ridesync.teamride.bean

data class CacheTimeList(var list: ArrayList<Long> = arrayListOf())
