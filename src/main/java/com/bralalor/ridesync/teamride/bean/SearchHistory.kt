/*
 * Wraps a nullable list of Suggestions, so null and an empty list are separate states.
 */
package com.bralalor.ridesync.teamride.bean

import com.bralalor.ridesync.entity.resp.Suggestions
import java.util.ArrayList

data class SearchHistory(
    val items: ArrayList<Suggestions>?
)
