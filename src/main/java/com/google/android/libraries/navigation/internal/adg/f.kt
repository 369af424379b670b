/*
 * Writes fields of the d held in a wrapped c's b_3. Before each write it calls v() whenever
 * b_3.H() is false, and each write sets a bit in d.b. a() returns t() cast to d.
 */
package com.google.android.libraries.navigation.internal.adg

public class f(private val b: c) {
    fun a(): d {
        return b.t() as d
    }
    fun b(value: b) {
        val itemBuilder = b
        if (!itemBuilder.b_3.H()) {
            itemBuilder.v()
        }
        val builder_instance = itemBuilder.b_3 as d
        val defaultInstance: d = d.a
        // Stores value.j and marks it with bit 2, while c() below stores its h directly and marks
        // it with bit 1.
        builder_instance.d = value.j
        builder_instance.b = builder_instance.b or 2
    }
    fun c(value: h) {
        val itemBuilder = b
        if (!itemBuilder.b_3.H()) {
            itemBuilder.v()
        }
        val builder_instance = itemBuilder.b_3 as d
        val defaultInstance: d = d.a
        builder_instance.c = value
        builder_instance.b = builder_instance.b or 1
    }

    companion object {
        @JvmField
        val a = e()
    }
}
