/*
 * Holds the account service's error code and message, thrown by getDataOrThrow.
 */
package com.quameza.boosterpilot.utils.net.http

class ApiException(val code: Int, override val message: String) : Exception(message)
