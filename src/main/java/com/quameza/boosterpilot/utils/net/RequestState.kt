/*
 * Models one request's outcome: loading, then success or failure with a message.
 */
package com.quameza.boosterpilot.utils.net

sealed class RequestState {
    object Loading : RequestState()
    data class Success(val msg: String) : RequestState()
    data class Failure(val msg: String) : RequestState()
}
