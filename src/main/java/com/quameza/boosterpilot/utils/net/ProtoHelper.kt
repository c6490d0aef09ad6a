/*
 * Turns the raw payload of an RPC wrapper response into the protobuf message type that matches the
 * API id. getResponse picks a parser by id, feeds it wrapperResp.payload and returns the result as
 * the shared GeneratedMessageV3 base type, so the caller casts it to the concrete class for that
 * id. No state is kept between calls.
 */
package com.quameza.boosterpilot.utils.net

import booster.proto.Base
import booster.proto.rpc.Rpc

import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

class ProtoHelper {
    /**
     * Returns null when the id has no branch below or when parsing throws. The return value alone
     * cannot tell these apart; only the error log marks a parse failure. The id must match the
     * request that produced this response, because protobuf binary payloads carry no type name of
     * their own.
     */
    fun getResponse(apiId: Base.RpcApiId, wrapperResp: Base.RpcResponse): GeneratedMessageV3? {
        return try {
            when (apiId) {
                Base.RpcApiId.GET_ROBOT_STATUS -> {
                    // parseFrom reads the whole ByteString; fields absent from the payload come
                    // back at their protobuf defaults rather than failing.
                    Rpc.GetRobotStatusResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_MOVE -> {
                    Rpc.RobotMoveResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_CHANGE_MODE -> {
                    Rpc.RobotChangeModeResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_ROTATE_HEAD -> {
                    Rpc.RobotRotateHeadResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_KICK -> {
                    Rpc.RobotKickResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_STAND_STILL -> {
                    Rpc.RobotStandStillResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_STEP_ON_SPOT -> {
                    Rpc.RobotStepOnSpotResponse.parseFrom(wrapperResp.payload)
                }
                Base.RpcApiId.SET_ROBOT_INFO-> {
                    Rpc.SetRobotInfoResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_RESTART -> {
                    Rpc.RobotRestartResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.PROCESS_RESTART -> {
                    Rpc.ProcessRestartResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.GET_ROBOT_PARAMS -> {
                    Rpc.GetRobotParamsResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.SET_ROBOT_PARAMS -> {
                    Rpc.SetRobotParamsResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_WAVE_HAND -> {
                    Rpc.RobotWaveHandResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_ZERO_POSE_SET -> {
                    Rpc.RobotSetZeroPoseResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.AUTH_USER -> {
                    Rpc.AuthUserResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.UPDATE_PASSWORD -> {
                    Rpc.UpdatePasswordResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.AUTH_GET_SETTINGS -> {
                    Rpc.GetAuthSettingsResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.SWITCH_AP_SERVICE -> {
                    Rpc.SwitchAPResponse.parseFrom(wrapperResp.payload)
                }

                // Sniffing replies are decoded as the same status message type as
                // GET_ROBOT_STATUS, so a caller casts both to GetRobotStatusResponse.
                Base.RpcApiId.ROBOT_SNIFFING -> {
                    Rpc.GetRobotStatusResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_LOG_COLLECT_UPLOAD_START -> {
                    Rpc.RobotLogCreateTaskResponse.parseFrom(wrapperResp.payload)
                }

                Base.RpcApiId.ROBOT_LOG_COLLECT_UPLOAD_PROGRESS -> {
                    Rpc.RobotLogQueryProgressResponse.parseFrom(wrapperResp.payload)
                }

                else -> null
            }
        } catch (e: Exception) {
            // Any exception, such as malformed payload bytes, is logged with the id and turned
            // into null instead of reaching the caller.
            BLog.e("ProtoHelper", "Failed to parse RPC response, apiId=$apiId", e)
            null
        }
    }
}
