/*
 * The JSON body of a push message, where jumpTo picks the screen that opens when the notification
 * is tapped.
 */
package com.bralalor.ridesync.receiver

data class FCMData(val jumpTo:String?, val messageType:String)
