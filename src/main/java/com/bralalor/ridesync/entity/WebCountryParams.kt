/*
 * Mutable data value pairing a nullable country code with a country name.
 */
package com.bralalor.ridesync.entity

data class WebCountryParams(var countryCode: String?, var country: String?)
