/*
 * Holds a nullable suggestion list with attribution and response_id strings; unlike its siblings,
 * it is not Serializable.
 */
package com.bralalor.ridesync.entity.resp

data class SearchResult(val suggestions: List<Suggestions>?,val attribution:String?, val response_id:String?)
