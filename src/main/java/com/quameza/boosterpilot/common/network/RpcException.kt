/*
 * Describes a failed RPC, with flags for client, authentication, network and timeout failures plus
 * a status code.
 */
package com.quameza.boosterpilot.common.network

open class RpcException(
    message: String?,
    isClientError: Boolean = false,
    val isAuthFailed: Boolean = false,
    val statusCode: Int = 0,
    val isNetworkError: Boolean = false,
    val isTimeoutError: Boolean = false
) : Exception(message) {

    private val _isClientError: Boolean = isClientError

    /**
     * Returns the same stored value as the isClientError property.
     */
    fun getIsClientError(): Boolean = _isClientError

    val isClientError: Boolean get() = _isClientError
}
