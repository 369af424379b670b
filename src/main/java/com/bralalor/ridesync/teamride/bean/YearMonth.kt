/*
 * Pairs a year and a month, both kept as non-null strings.
 */
package com.bralalor.ridesync.teamride.bean

data class YearMonth(val year: String, val month: String)
