package com.quameza.kmp.internal.net.http

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

/**
 * Reads the cloud's envelope {code, message, data, request_id}: code 0 yields data, any other code
 * throws [ApiException] with the server's code and message.
 */
suspend inline fun <reified T> HttpResponse.parse(): T {
    val body = body<HttpResponseBody<T?>>()
    if (body.code != 0) throw ApiException(body.code, body.message)
    @Suppress("UNCHECKED_CAST")
    return body.data as T
}
