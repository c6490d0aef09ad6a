package com.quameza.boosterpilot.common.network

import io.grpc.Status

/**
 * Same rule as the internal version, visible only inside this file.
 */
private fun isNetworkError(statusCode: Status.Code): Boolean {
    return statusCode == Status.Code.UNAVAILABLE || statusCode == Status.Code.DEADLINE_EXCEEDED
}
