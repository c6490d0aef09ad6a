/*
 * Wraps the robot's hand-eye calibration RPCs: start, stop, status query, result fetch and result
 * apply. Each public method builds a protobuf request and sends it through the inherited
 * sendRobotRequestForResult with an API ID and a timeout. Each method returns a pair of the typed
 * response and an RpcException. The parseRobotResponse override decodes raw payloads by API ID.
 * Each ID the sender uses has its own branch there, so a new operation needs both a sender method
 * and a parse branch.
 */
package com.quameza.boosterpilot.features.about.handeye

import booster.proto.Base
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.common.network.BaseRobotRpcSender
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.common.network.StandardRobotRpcTransport
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3

/**
 * Uses StandardRobotRpcTransport with Base.RpcApiId as the key type, so every call here is routed
 * by one of the ROBOT_HANDEYE_CALIB_* IDs.
 */
class HandEyeCalibrationRpcSender(robotSession: RobotSession) :
    BaseRobotRpcSender<Base.RpcApiId>(robotSession, StandardRobotRpcTransport) {
    companion object {
        private const val TAG = "HandEyeCalibSender"

        // 默认RPC调用超时时间，单位为毫秒
        private const val DEFAULT_TIMEOUT_MS = 10_000L
    }

    /**
     * publishFeedback defaults to true, and it is always written into the request.
     */
    suspend fun startCalibration(
        publishFeedback: Boolean = true,
        squareSizeM: Double? = null,
        timeout: Long = DEFAULT_TIMEOUT_MS
    ): Pair<Rpc.HandEyeCalibStartResponse?, RpcException?> {
        BLog.d(TAG, "startCalibration publishFeedback=$publishFeedback squareSizeM=$squareSizeM")

        val builder = Rpc.HandEyeCalibStartRequest.newBuilder().setPublishFeedback(publishFeedback)
        // A null squareSizeM leaves the protobuf field unset rather than writing a value such as
        // 0.0.
        if (squareSizeM != null) {
            builder.setSquareSizeM(squareSizeM)
        }
        return sendRobotRequestForResult<Rpc.HandEyeCalibStartResponse>(
            Base.RpcApiId.ROBOT_HANDEYE_CALIB_START,
            builder.build(),
            timeout
        )
    }

    /**
     * The stop request carries no fields, so the API ID alone selects the operation; the status,
     * result and apply calls below work the same way.
     */
    suspend fun stopCalibration(timeout: Long = DEFAULT_TIMEOUT_MS): Pair<Rpc.HandEyeCalibStopResponse?, RpcException?> {
        BLog.d(TAG, "stopCalibration")
        return sendRobotRequestForResult<Rpc.HandEyeCalibStopResponse>(
            Base.RpcApiId.ROBOT_HANDEYE_CALIB_STOP,
            Rpc.HandEyeCalibStopRequest.newBuilder().build(),
            timeout
        )
    }

    suspend fun getCalibrationStatus(timeout: Long = DEFAULT_TIMEOUT_MS): Pair<Rpc.HandEyeCalibGetStatusResponse?, RpcException?> {
        BLog.d(TAG, "getCalibrationStatus")
        return sendRobotRequestForResult<Rpc.HandEyeCalibGetStatusResponse>(
            Base.RpcApiId.ROBOT_HANDEYE_CALIB_GET_STATUS,
            Rpc.HandEyeCalibGetStatusRequest.newBuilder().build(),
            timeout
        )
    }

    suspend fun getCalibrationResult(timeout: Long = DEFAULT_TIMEOUT_MS): Pair<Rpc.HandEyeCalibGetResultResponse?, RpcException?> {
        BLog.d(TAG, "getCalibrationResult")
        return sendRobotRequestForResult<Rpc.HandEyeCalibGetResultResponse>(
            Base.RpcApiId.ROBOT_HANDEYE_CALIB_GET_RESULT,
            Rpc.HandEyeCalibGetResultRequest.newBuilder().build(),
            timeout
        )
    }

    suspend fun applyCalibrationResult(timeout: Long = DEFAULT_TIMEOUT_MS): Pair<Rpc.HandEyeCalibApplyResultResponse?, RpcException?> {
        BLog.d(TAG, "applyCalibrationResult")
        return sendRobotRequestForResult<Rpc.HandEyeCalibApplyResultResponse>(
            Base.RpcApiId.ROBOT_HANDEYE_CALIB_APPLY_RESULT,
            Rpc.HandEyeCalibApplyResultRequest.newBuilder().build(),
            timeout
        )
    }

    override fun logTag(): String {
        return TAG
    }

    /**
     * The explicit return type is GeneratedMessageV3, so each branch hands back its message as
     * that base type.
     */
    override fun parseRobotResponse(
        apiId: Base.RpcApiId,
        payload: ByteString,
    ): GeneratedMessageV3? {
        // Any exception thrown while parsing, such as a malformed payload, is logged and turned
        // into null. It does not propagate to the caller.
        return try {
            // An API ID without a branch here falls to the else case and yields null.
            when (apiId) {
                Base.RpcApiId.ROBOT_HANDEYE_CALIB_START ->
                    Rpc.HandEyeCalibStartResponse.parseFrom(payload)

                Base.RpcApiId.ROBOT_HANDEYE_CALIB_STOP ->
                    Rpc.HandEyeCalibStopResponse.parseFrom(payload)

                Base.RpcApiId.ROBOT_HANDEYE_CALIB_GET_STATUS ->
                    Rpc.HandEyeCalibGetStatusResponse.parseFrom(payload)

                Base.RpcApiId.ROBOT_HANDEYE_CALIB_GET_RESULT ->
                    Rpc.HandEyeCalibGetResultResponse.parseFrom(payload)

                Base.RpcApiId.ROBOT_HANDEYE_CALIB_APPLY_RESULT ->
                    Rpc.HandEyeCalibApplyResultResponse.parseFrom(payload)

                else -> null
            }
        } catch (e: Exception) {
            BLog.e(TAG, "parseHandEyeResponse failed apiId=$apiId", e)
            null
        }
    }
}
