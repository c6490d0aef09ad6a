/*
 * Bridges an RPC status request to a suspended coroutine, so the caller receives either RobotInfo
 * or null. A failure resumes the continuation with null, and a response resumes it with the robot
 * info.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Entity
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.Rpc2RobotSender
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SniffRobotRpcCallback(
    private val continuation: CancellableContinuation<Entity.RobotInfo?>,
) : Rpc2RobotSender.RpcCallback {
    override fun onFailure(e: Rpc2RobotSender.RpcException) {
        BLog.d("ConnectWifiFromBleViewModel", "sniffRobot onFailure: ${e.message}")
        continuation.resume(null)
    }

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        // Precondition: the response is a GetRobotStatusResponse, and any other type fails this
        // cast.
        rpcResponse as Rpc.GetRobotStatusResponse
        BLog.d("ConnectWifiFromBleViewModel", "sniffRobot onResponse: $rpcResponse")
        continuation.resume(rpcResponse.robotInfo)
    }
}
