/*
 * Longitude and latitude are non-null strings, while both country fields may be null.
 */
package com.bralalor.ridesync.entity.resp

data class CurrrntPositionBean(var longitude: String, var latitude: String,var countryNumber: String?,var countryCode: String?)
