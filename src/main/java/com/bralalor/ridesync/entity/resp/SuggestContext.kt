/*
 * Holds the optional Country used as a search suggestion's context.
 */
package com.bralalor.ridesync.entity.resp

data class SuggestContext(
    val country: Country?
)
