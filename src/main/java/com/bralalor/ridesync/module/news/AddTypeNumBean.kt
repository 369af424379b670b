package com.bralalor.ridesync.module.news

/**
 * type defaults to null, so a bean can be built from id alone. source and remark are only sent by
 * the news tabs (source 2); the model showroom leaves them null.
 */
data class AddTypeNumBean(var id:String?,var type:String?=null,var source:Int?=null,var remark:String?=null) {
}
