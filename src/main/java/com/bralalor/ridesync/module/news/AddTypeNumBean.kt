package com.bralalor.ridesync.module.news

/**
 * type defaults to null, so a bean can be built from id alone.
 */
data class AddTypeNumBean(var id:String?,var type:String?=null) {
}
