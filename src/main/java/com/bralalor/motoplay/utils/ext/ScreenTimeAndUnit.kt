/*
 * Pairs a duration's display text with its localized unit label, kept separate for the screen.
 */
package com.bralalor.motoplay.utils.ext

data class ScreenTimeAndUnit(val time:String, val unit:String)
