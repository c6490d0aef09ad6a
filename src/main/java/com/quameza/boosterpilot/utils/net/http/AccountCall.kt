package com.quameza.boosterpilot.utils.net.http

import org.json.JSONObject

import retrofit2.Response

/**
 * Returns the body only for an HTTP success whose code is 0; every other case throws ApiException.
 */
@JvmName("getDataOrThrowOf")
fun <T> getDataOrThrow(response: Response<AccountCall.AccountResponse<T>>): AccountCall.AccountResponse<T> =
    response.getDataOrThrow()

fun <T> Response<AccountCall.AccountResponse<T>>.getDataOrThrow(): AccountCall.AccountResponse<T> {
    if (isSuccessful) {
        val body = body()
        if (body != null) {
            return if (body.code == 0) {
               body
            } else {
                throw ApiException(body.code ?: -1, body.message ?: "")
            }
        }
    }

    val serverMessage = errorBody()?.string()
    var code = -1
    var apiMessage = ""
    if (serverMessage != null) {
        try {
            val json = JSONObject(serverMessage)
            // Missing fields fall back to the HTTP status; a non-JSON or absent error body leaves
            // -1 and "".
            code = json.optInt("code", raw().code)
            apiMessage = json.optString("message", raw().message)
        } catch (_: Exception) {
        }
    }
    throw ApiException(code, apiMessage)
}
