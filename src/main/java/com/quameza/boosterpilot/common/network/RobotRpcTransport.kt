/*
 * Abstracts sending one robot RPC over a gRPC channel, generic over the API id type, and working
 * out which host, port and serial number a robot is reached at.
 */
package com.quameza.boosterpilot.common.network

import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.google.protobuf.GeneratedMessageV3
import io.grpc.ManagedChannel

interface RobotRpcTransport<ApiId : Any> {

    suspend fun request(
        channel: ManagedChannel,
        apiId: ApiId,
        requestBody: GeneratedMessageV3,
        token: String,
        requestId: String,
        clientVersion: Int,
        timeout: Long
    ): RobotRpcEnvelope

    fun resolveEndpoint(robot: RobotInfoWrapper): RobotRpcEndpoint

}
