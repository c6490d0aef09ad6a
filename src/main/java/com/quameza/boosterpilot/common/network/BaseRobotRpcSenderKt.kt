package com.quameza.boosterpilot.common.network

import io.grpc.Status

/**
 * Same rule as the internal version, as an extension for BaseRobotRpcSender.
 */
internal fun Status.Code.isNetworkError(): Boolean {
    return this == Status.Code.UNAVAILABLE || this == Status.Code.DEADLINE_EXCEEDED
}
