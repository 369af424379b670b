/*
 * Response that carries an upload URL with its id and expiry time, all nullable.
 */
package com.bralalor.ridesync.entity

data class UploadGeoJsonUrlRsp(
    val expiredTime: Long?,
    val id: String?,
    val predignedUrl: String?,
)
