package com.quameza.kmp.internal.net.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 网络请求返回体
 *
 * 所有字段均为必填：code、message、data、request_id
 */
@Serializable
data class HttpResponseBody<T>(
    var code: Int,
    var message: String,
    var data: T,
    @SerialName("request_id")
    var requestId: String
)
