/*
 * Stores one geocoding match: address parts, formatted address, geometry and place id.
 */
package com.bralalor.motoplay.bean

data class Data(
    val address_components: List<AddressComponents>?,
    val formatted_address: String?,
    val geometry: Geometry?,
    val place_id: String?
)
