/*
 * A selectable language option: display name, checked flag, optional locale, and touched flag.
 */
package com.bralalor.ridesync.entity

import java.util.Locale

data class LanguageEntity(
    var name: String,
    var ischecked: Boolean,
    var locale: Locale?,
    var touched: Boolean = false
)
