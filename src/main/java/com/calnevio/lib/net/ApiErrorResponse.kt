package com.calnevio.lib.net

// error response
data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
