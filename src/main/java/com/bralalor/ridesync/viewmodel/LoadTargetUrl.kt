package com.bralalor.ridesync.viewmodel

import com.calnevio.lib.net.Response
import com.bralalor.ridesync.entity.UploadGeoJsonUrlRsp
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.teamride.bean.FileUploadReq

/**
 * Forwards the caller-built request to preFileUpload unchanged; the caller reads the upload target
 * from the response.
 */
suspend fun loadTargetUrl(fileUploadReq: FileUploadReq): Response<UploadGeoJsonUrlRsp> {
    return ApiManager.getInstance().userService.preFileUpload(fileUploadReq)
}
