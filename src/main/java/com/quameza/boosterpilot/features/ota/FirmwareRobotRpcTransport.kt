/*
 * Adapts the robot's firmware gRPC service to the shared robot RPC transport interface.
 * resolveEndpoint takes the robot's serial number, IP and firmware service port. request wraps a
 * typed body into a FirmwareRpcRequest, sends it through a coroutine stub with a per-call
 * deadline, and maps the reply into a RobotRpcEnvelope. The object holds no state, so one instance
 * serves every robot.
 */
package com.quameza.boosterpilot.features.ota

import booster.proto.firmwarerpc.Firmware
import booster.proto.firmwarerpc.FirmwareGrpcGrpcKt
import com.quameza.boosterpilot.common.network.RobotRpcEndpoint
import com.quameza.boosterpilot.common.network.RobotRpcEnvelope
import com.quameza.boosterpilot.common.network.RobotRpcTransport
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.google.protobuf.GeneratedMessageV3
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

object FirmwareRobotRpcTransport : RobotRpcTransport<Firmware.FirmwareRpcApiId> {

    /**
     * The port is the robot's firmwareSvcRpcPort rather than any other port in robot.info.
     */
    override fun resolveEndpoint(robot: RobotInfoWrapper): RobotRpcEndpoint {
        return RobotRpcEndpoint(
            robotSerialNumber = robot.robotInfo.serialNumber,
            host = robot.info.ip,
            port = robot.info.firmwareSvcRpcPort
        )
    }

    override suspend fun request(
        channel: ManagedChannel,
        apiId: Firmware.FirmwareRpcApiId,
        requestBody: GeneratedMessageV3,
        token: String,
        requestId: String,
        clientVersion: Int,
        timeout: Long
    ): RobotRpcEnvelope {
        // The body travels only as opaque bytes in payload, so the receiver must use apiId to
        // decode it; OTASender.parseRobotResponse does the same for replies.
        val request = Firmware.FirmwareRpcRequest.newBuilder()
            .setApiId(apiId)
            .setUuid(requestId)
            .setPayload(requestBody.toByteString())
            .setToken(token)
            .setClientVersion(clientVersion)
            .build()

        // A fresh stub is built for each call on the given channel. timeout is in milliseconds, so
        // 20000 gives a 20-second deadline, after which the call fails with a gRPC deadline error
        // instead of returning.
        val response =
            FirmwareGrpcGrpcKt.FirmwareGrpcCoroutineStub(channel)
                .withDeadlineAfter(timeout, TimeUnit.MILLISECONDS)
                .robotRequest(request)

        // Both the status enum and its raw int are copied, so status numbers this client's enum
        // doesn't know are still kept in operationStatusValue.
        return RobotRpcEnvelope(
            payload = response.payload,
            operationStatus = response.operationStatus,
            operationStatusValue = response.operationStatusValue,
            serverVersion = response.serverVersion
        )
    }
}
