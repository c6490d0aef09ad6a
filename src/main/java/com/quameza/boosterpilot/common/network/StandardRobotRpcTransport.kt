/*
 * Sends each robot RPC as a single RobotGrpc coroutine call. The request body is serialized and
 * wrapped in a Base.RpcRequest together with the API id, request id, token and client version. The
 * reply's fields are copied into a RobotRpcEnvelope, with the payload left as bytes for the caller
 * to decode. Endpoints are taken directly from the robot's serial number, IP and RPC port.
 */
package com.quameza.boosterpilot.common.network

import booster.proto.Base
import booster.proto.rpc.RobotGrpcGrpcKt
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.google.protobuf.GeneratedMessageV3
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

object StandardRobotRpcTransport : RobotRpcTransport<Base.RpcApiId> {
    override suspend fun request(
        channel: ManagedChannel,
        apiId: Base.RpcApiId,
        requestBody: GeneratedMessageV3,
        token: String,
        requestId: String,
        clientVersion: Int,
        timeout: Long
    ): RobotRpcEnvelope {
        val req = Base.RpcRequest.newBuilder()
            .setApiId(apiId)
            .setUuid(requestId)
            .setPayload(requestBody.toByteString())
            .setToken(token)
            .setClientVersion(clientVersion)
            .build()
        // A new stub is built for each call, so the millisecond deadline applies to this request
        // alone, and the call throws if the deadline expires.
        val stub = RobotGrpcGrpcKt.RobotGrpcCoroutineStub(channel)
            .withDeadlineAfter(timeout, TimeUnit.MILLISECONDS)
        val res = stub.robotRequest(req)
        return RobotRpcEnvelope(
            payload = res.payload,
            operationStatus = res.operationStatus,
            operationStatusValue = res.operationStatusValue,
            serverVersion = res.serverVersion
        )
    }

    override fun resolveEndpoint(robot: RobotInfoWrapper): RobotRpcEndpoint {
        return RobotRpcEndpoint(
            robotSerialNumber = robot.robotInfo.serialNumber,
            host = robot.info.ip,
            port = robot.info.rpcPort
        )
    }
}
