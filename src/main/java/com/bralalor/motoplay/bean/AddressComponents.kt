/*
 * Stores one address part's long name, short name and type tags, all nullable.
 */
package com.bralalor.motoplay.bean

data class AddressComponents(
    val long_name: String?,
    val short_name: String?,
    val types: List<String>?
)
