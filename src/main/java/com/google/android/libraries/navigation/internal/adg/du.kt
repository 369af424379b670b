/*
 * Factory whose static a() wraps the given dq in a new dv.
 */
package com.google.android.libraries.navigation.internal.adg

public class du {
    constructor()

    companion object {
        @JvmStatic
        fun a(builder: dq): dv {
            return dv(builder)
        }
    }
}
