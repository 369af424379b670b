package com.calnevio.lib.net

// success response && @body data
data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
