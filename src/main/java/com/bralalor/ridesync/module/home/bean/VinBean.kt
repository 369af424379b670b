/*
 * Holds a single mutable vin string, which may be null.
 */
package com.bralalor.ridesync.module.home.bean

data class VinBean(
    var vin: String?
)
