/*
 * Repeats a Retrofit call until it succeeds and shouldRetry rejects it, waiting between attempts.
 */
package com.quameza.boosterpilot.utils.common

import kotlinx.coroutines.delay

import retrofit2.Response

suspend fun <T> retryRetrofitCall(
    retrofitCall: suspend () -> Response<T>,
    shouldRetry: (Response<T>) -> Boolean,
    maxRetries: Int = 3,
    delayMillis: Long = 500L
): Pair<Boolean,Any?> {
    var retries = 0
    // For example, with the defaults, three failures give three calls and 1500 ms of delay, then
    // (false, null); a thrown exception stops the loop.
    while (retries < maxRetries) {
        val response = retrofitCall()
        if (response.raw().isSuccessful && !shouldRetry(response)) {
            return Pair(true,response.body())
        }
        delay(delayMillis)
        retries++
    }
    return Pair(false,null)
}
