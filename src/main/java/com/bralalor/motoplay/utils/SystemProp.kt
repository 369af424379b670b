/*
 * Returns the country code of the locale in the context's current resource configuration.
 */
package com.bralalor.motoplay.utils

import android.content.Context

object SystemProp {

    fun getCountryCode(context: Context): String {
        val configuration = context.resources.configuration
        val locale = configuration.locale
        // 若返回"US"就表示是美国，若返回"CN"就表示是中国
        return locale.country
    }
}
