/*
 * Two integer constants, LEFT = 0 and RIGHT = 1, marking a side.
 */
package com.calnevio.lib.widget.dialog

object Show {
    const val LEFT = 0
    const val RIGHT = 1
}
