package com.quameza.boosterpilot.utils.net

import booster.agent.base.BoosterAgentBase.OperationStatus
import booster.agent.base.BoosterAgentBase.RpcApiID

import com.google.protobuf.GeneratedMessageV3

/**
 * Agent Manager Protocol Buffers 响应结果。
 */
data class AgentManagerPbResult<T : GeneratedMessageV3>(
    val apiId: RpcApiID,
    val response: T?,
    val status: OperationStatus,
    val requestId: String? = null,
    val errorInfo: String? = null,
    val serverVersion: Int = 0,
    val legacyErrorCode: Int = -1,
    val cause: Throwable? = null
) {
    /** 判断当前请求是否成功。 */
    val isSuccess: Boolean get() = status == OperationStatus.OPERATION_STATUS_SUCCESS && response != null

    /** 判断失败是否因为机器人低电量。 */
    val isRobotLowBattery: Boolean get() = status == OperationStatus.OPERATION_STATUS_ROBOT_LOW_BATTERY
}
