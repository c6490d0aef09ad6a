package com.quameza.kmp.internal.net.http

/**
 * HTTP / 业务错误信号，调用方按 `code` 分发。
 */
class ApiException(val code: Int, override val message: String) : Exception(message)
