/*
 * Carries a robot RPC reply's raw payload bytes, its operation status as enum and number, and the
 * server version.
 */
package com.quameza.boosterpilot.common.network

import booster.proto.Base
import com.google.protobuf.ByteString

data class RobotRpcEnvelope(
    val payload: ByteString,
    val operationStatus: Base.OperationStatus,
    val operationStatusValue: Int,
    val serverVersion: Int
)
