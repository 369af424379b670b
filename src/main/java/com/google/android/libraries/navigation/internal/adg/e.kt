/*
 * Factory whose static a() wraps the given c in a new f.
 */
package com.google.android.libraries.navigation.internal.adg

public class e {
    constructor()

    companion object {
        @JvmStatic
        fun a(builder: c): f {
            return f(builder)
        }
    }
}
