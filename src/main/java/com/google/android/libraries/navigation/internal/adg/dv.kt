/*
 * Wraps a dq. a() returns its t() result cast to dt, b() exposes dt's list c read-only inside an
 * a_2, and the extension c() forwards to dq.e().
 */
package com.google.android.libraries.navigation.internal.adg

import com.google.android.libraries.navigation.internal.aem.a_2
import java.util.Collections

public class dv(private val b: dq) {
    fun a_2<dp>.c(value: dp) {
        this@dv.b.e(value)
    }
    fun b(): a_2<dp> {
        return a_2(Collections.unmodifiableList((b.b_3 as dt).c))
    }
    fun a(): dt {
        return b.t() as dt
    }

    companion object {
        @JvmField
        val a = du()
    }
}
