package com.calnevio.lib.net

// empty response,such as 204,no content
class ApiEmptyResponse<T> : ApiResponse<T>()
