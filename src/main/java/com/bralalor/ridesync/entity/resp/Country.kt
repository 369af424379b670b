/*
 * Wraps a single nullable country name in a data class compared by value.
 */
package com.bralalor.ridesync.entity.resp

data class Country(val name: String?)
