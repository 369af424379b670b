/*
 * Groups a nullable id with a nullable category label in a data class.
 */
package com.bralalor.ridesync.module.models

data class ModelsFirstTabBean(
    val id: String?,
    val exhibitionCategory: String?,
)
