/*
 * Returns true only for UNAVAILABLE and DEADLINE_EXCEEDED, the codes counted as network failures.
 */
@file:JvmName("BaseAgentMgrRpcSenderKt")

package com.quameza.boosterpilot.common.network

import io.grpc.Status

internal fun isNetworkError(statusCode: Status.Code): Boolean {
    return statusCode == Status.Code.UNAVAILABLE || statusCode == Status.Code.DEADLINE_EXCEEDED
}
