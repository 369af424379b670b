/*
 * Holds a duration split into hours, minutes and seconds; time() always sets seconds to zero.
 */
package com.bralalor.motoplay.utils.ext

data class Time(val hour:Int, val minutes:Int, val seconds:Int)
