/*
 * Sends robot-control RPCs through the shared base sender and decodes each reply into the protobuf
 * response type that matches its RpcApiId. parseRobotResponse is the decoding hook, selected by
 * the API id. sendMoveRequestForResult wraps the callback-based sendRobotRequest so that a
 * coroutine can await one move result. sendRequest passes callers' requests straight to the base
 * sender, with default timeout and password-dialog settings.
 */
package com.quameza.boosterpilot.features.main.repo

import booster.proto.Base.RpcApiId
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.common.network.BaseRobotRpcSender
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.common.network.StandardRobotRpcTransport
import com.quameza.boosterpilot.data.session.RobotScopedResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class RobotControlRpcSender(robotSession: RobotSession) :
    BaseRobotRpcSender<RpcApiId>(robotSession, StandardRobotRpcTransport),
    RobotScopedResource {

    companion object {
        private const val TAG = "RobotControlRpcSender"
        /**
         * Timeout that sendRequest uses when the caller gives none.
         */
        private const val DEFAULT_TIMEOUT_MS = 10_000L
    }

    override fun logTag(): String = TAG

    /**
     * Each listed API id is matched with its own response parser. API ids not in the list and
     * payloads that fail to parse both return null, so a caller cannot tell those two cases apart
     * from the result.
     */
    override fun parseRobotResponse(apiId: RpcApiId, payload: ByteString): GeneratedMessageV3? {
        return try {
            when (apiId) {
                RpcApiId.GET_ROBOT_STATUS -> Rpc.GetRobotStatusResponse.parseFrom(payload)
                RpcApiId.ROBOT_MOVE -> Rpc.RobotMoveResponse.parseFrom(payload)
                RpcApiId.ROBOT_ROTATE_HEAD -> Rpc.RobotRotateHeadResponse.parseFrom(payload)
                RpcApiId.ROBOT_CHANGE_MODE -> Rpc.RobotChangeModeResponse.parseFrom(payload)
                RpcApiId.ROBOT_KICK -> Rpc.RobotKickResponse.parseFrom(payload)
                RpcApiId.ROBOT_WAVE_HAND -> Rpc.RobotWaveHandResponse.parseFrom(payload)
                RpcApiId.ROBOT_STEP_ON_SPOT -> Rpc.RobotStepOnSpotResponse.parseFrom(payload)
                RpcApiId.ROBOT_STAND_STILL -> Rpc.RobotStandStillResponse.parseFrom(payload)
                RpcApiId.SWITCH_AP_SERVICE -> Rpc.SwitchAPResponse.parseFrom(payload)
                else -> null
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed here, and null is returned in place of a
            // thrown error.
            BLog.e(TAG, "parseRobotResponse failed apiId=$apiId", e)
            null
        }
    }

    /**
     * The returned pair always has exactly one non-null side: the parsed response, or an
     * RpcException describing the failure. If the caller's coroutine is cancelled, nothing is
     * returned, because suspendCancellableCoroutine throws CancellationException instead.
     */
    suspend fun sendMoveRequestForResult(
        reqBody: Rpc.RobotMoveRequest,
        timeout: Long
    ): Pair<Rpc.RobotMoveResponse?, RpcException?> {
        return suspendCancellableCoroutine { cont ->
            val apiId = RpcApiId.ROBOT_MOVE
            // Up to three sources can report an outcome: onFailure, onResponse, and the job
            // completing with an error. The first compareAndSet from false to true wins, and every
            // later report is dropped, because resuming a continuation twice throws.
            val continuationFinished = AtomicBoolean(false)

            val job = sendRobotRequest(
                apiId,
                reqBody,
                object : RpcCallback {
                    override fun onFailure(e: RpcException) {
                        if (continuationFinished.compareAndSet(false, true)) {
                            cont.resume(null to e)
                        }
                    }

                    override fun onResponse(rpcResponse: GeneratedMessageV3) {
                        // A reply of any type other than RobotMoveResponse, including null from
                        // the parser, is returned as a failure.
                        val parsed = rpcResponse as? Rpc.RobotMoveResponse
                        val result = if (parsed != null) {
                            parsed to null
                        } else {
                            null to RpcException("Failed to parse response")
                        }
                        if (continuationFinished.compareAndSet(false, true)) {
                            cont.resume(result)
                        }
                    }
                },
                timeout
            )

            // Setting the flag stops late callbacks from trying to resume a continuation that is
            // already cancelled. The request job is then cancelled too.
            cont.invokeOnCancellation {
                continuationFinished.set(true)
                job?.cancel("Caller cancelled", cause = null)
            }

            job?.invokeOnCompletion {
                // Only abnormal completion (a non-null cause) is reported here. A normal
                // completion relies on a callback having already resumed the coroutine.
                if ((it != null) && continuationFinished.compareAndSet(false, true)) {
                    cont.resume(null to RpcException("Job was cancelled"))
                }
            }
        }
    }

    /**
     * Fire-and-forget form: the outcome arrives only through rpcCallback, and the job from
     * sendRobotRequest is discarded.
     */
    fun sendRequest(
        apiId: RpcApiId,
        reqBody: GeneratedMessageV3,
        rpcCallback: RpcCallback,
        timeout: Long = DEFAULT_TIMEOUT_MS,
        showPwdDialog: Boolean = true
    ) {
        sendRobotRequest(apiId, reqBody, rpcCallback, timeout, showPwdDialog)
    }
}
