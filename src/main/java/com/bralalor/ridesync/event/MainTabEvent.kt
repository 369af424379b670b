/*
 * Holds one mutable url string, which stays empty until a caller sets it.
 */
package com.bralalor.ridesync.event

class MainTabEvent {

    var url: String = ""

}
