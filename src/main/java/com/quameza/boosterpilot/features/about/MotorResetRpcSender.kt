/*
 * Sends the robot's zero-pose set request and decodes its reply, building on BaseRobotRpcSender
 * with the standard transport. resetZeroPosition passes the API id, an empty request and a timeout
 * to the inherited sendRobotRequestForResult. parseRobotResponse turns the payload returned for
 * that id into a typed response.
 */
package com.quameza.boosterpilot.features.about

import booster.proto.Base
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.common.network.BaseRobotRpcSender
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.common.network.StandardRobotRpcTransport
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3

class MotorResetRpcSender(
    robotSession: RobotSession,
) : BaseRobotRpcSender<Base.RpcApiId>(
    robotSession = robotSession,
    transport = StandardRobotRpcTransport,
) {
    override fun logTag(): String {
        return TAG
    }

    /**
     * Only ROBOT_ZERO_POSE_SET is decoded. Any other id gives null, and so does a payload that
     * fails to parse, with the error logged rather than thrown.
     */
    override fun parseRobotResponse(apiId: Base.RpcApiId, payload: ByteString): GeneratedMessageV3? {
        return try {
            when (apiId) {
                Base.RpcApiId.ROBOT_ZERO_POSE_SET -> Rpc.RobotSetZeroPoseResponse.parseFrom(payload)
                else -> null
            }
        } catch (e: Exception) {
            BLog.e(TAG, "parse motor reset response failed apiId=$apiId", e)
            null
        }
    }

    /**
     * Returns the response and the error as a pair. When no timeout is given, it waits 10 seconds.
     */
    suspend fun resetZeroPosition(
        timeout: Long = DEFAULT_TIMEOUT_MS,
    ): Pair<Rpc.RobotSetZeroPoseResponse?, RpcException?> {
        return sendRobotRequestForResult<Rpc.RobotSetZeroPoseResponse>(
            apiId = Base.RpcApiId.ROBOT_ZERO_POSE_SET,
            reqBody = Rpc.RobotSetZeroPosRequest.newBuilder().build(),
            timeout = timeout,
        )
    }

    companion object {
        private const val TAG = "MotorResetRpcSender"
        private const val DEFAULT_TIMEOUT_MS = 10_000L
    }
}
