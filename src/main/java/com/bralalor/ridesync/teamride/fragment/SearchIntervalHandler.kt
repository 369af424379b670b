/*
 * A Handler on the given Looper that adds no behavior of its own.
 */
package com.bralalor.ridesync.teamride.fragment

import android.os.Handler
import android.os.Looper

class SearchIntervalHandler(looper: Looper) : Handler(looper) {

}
