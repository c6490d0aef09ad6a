/*
 * Sends protobuf RPC requests to one robot over a plaintext gRPC channel and hands each result to
 * a callback on the main thread. The channel is built lazily from the robot's ip and rpcPort and
 * reused until close() shuts it down, after which the next access builds a new one. Each read of
 * stub wraps whatever channel is current. sendRequest runs on GroupIOScope, attaches the token
 * stored for the robot's serial number, records the server version, and maps the operation status
 * or gRPC status code to onResponse or onFailure, optionally asking for the group password when
 * auth fails.
 */
package com.quameza.boosterpilot.features.group.utils

import android.os.Handler
import android.os.Looper

import booster.proto.Base
import booster.proto.Entity
import booster.proto.rpc.RobotGrpcGrpcKt.RobotGrpcCoroutineStub

import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.global.BaseActivityManager
import com.quameza.boosterpilot.global.GroupPwdManager
import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.ProtoHelper
import com.google.protobuf.GeneratedMessageV3

import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.okhttp.OkHttpChannelBuilder

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

/**
 * Rpc message sender.
 *
 * @param robotInfo target robot info needed to sendRequest rpc request
 */
class Rpc2RobotSender(val robotInfo: Entity.RobotInfo) {

    /**
     * Decodes response payloads by apiId. It is created on the first successful response.
     */
    private val protoHelper by lazy { ProtoHelper() }

    /**
     * Volatile so that close() clearing the reference on one thread is seen by getChannel on the
     * coroutine threads that read it.
     */
    @Volatile
    private var channel: ManagedChannel? = null

    // Reuses the current channel unless it is missing, shut down or terminated.
    private fun getChannel(): ManagedChannel {
        val normalizedRemoteAddress = robotInfo.ip
        val normalizedPort = robotInfo.rpcPort

        // A null channel, which is the state after close(), leads here, so the sender stays usable
        // after being closed.
        if (channel == null || channel?.isShutdown == true || channel?.isTerminated == true) {
            channel = OkHttpChannelBuilder.forAddress(normalizedRemoteAddress, normalizedPort)
                .usePlaintext()
                .build()

            BLog.d(TAG, "Created new channel: $normalizedRemoteAddress:$normalizedPort")
        }
        return channel!!
    }

    /**
     * A new stub is built on every read but shares the cached channel, so the deadline set in
     * sendRequest applies only to that one call.
     */
    internal val stub: RobotGrpcCoroutineStub
        get() = RobotGrpcCoroutineStub(getChannel())

    /**
     * Close channel created by the sender.
     */
    fun close() {
        try {
            // shutdownNow cancels calls still in flight; those callers then get onFailure through
            // the StatusException path in sendRequest.
            channel?.shutdownNow()
            channel = null
            BLog.d(TAG, "Channel shutdown requested")
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to close channel", e)
        }
    }

    /**
     * @param apiId protobuf rpc apiId
     * @param timeout send request timeout threshold, time unit by millisecond
     * @param reqBody rpc request body
     * @param rpcCallback rcp callback after sendRequest rpc request
     * @param showPwdDialog showing group password dialog or not when operation status is
     * [Base.OperationStatus.AUTH_INVALID_TOKEN] or [Base.OperationStatus.AUTH_TOKEN_EXPIRED]
     */
    fun sendRequest(
        apiId: Base.RpcApiId,
        reqBody: GeneratedMessageV3,
        rpcCallback: RpcCallback,
        timeout: Long = 10000,
        showPwdDialog: Boolean = true,
    ) {
        val robotIp = robotInfo.ip
        val port = robotInfo.rpcPort
        val sn = robotInfo.serialNumber

        GroupIOScope.scope.launch {
            // If the serial number is null or no token is stored for it, an empty token is sent
            // and the robot decides whether to reject it.
            val token = sn?.let { AuthInfo.getTokenBySN(it) } ?: ""
            try {
                // The inner catch maps gRPC status codes. The outer catch reports any other
                // exception with its message, which may be null.
                try {
                    BLog.d(
                        "RpcSender", "sendRequest: robotIp $robotIp " +
                                "sn $sn " +
                                "apiId $apiId"
                    )

                    // The deadline is relative to each call. With the default 10000, a robot that
                    // takes more than ten seconds yields DEADLINE_EXCEEDED, which falls to the
                    // generic failure branch.
                    val rpcResponse = stub
                        .withDeadlineAfter(timeout, TimeUnit.MILLISECONDS)
                        .robotRequest(
                            Base.RpcRequest.newBuilder()
                                .setApiId(apiId)
                                .setUuid(UUID.randomUUID().toString())
                                .setPayload(reqBody.toByteString())
                                .setToken(token)
                                .setClientVersion(1)
                                .build()
                        )
                    // This is a process-wide value, so the last response from any robot overwrites
                    // it.
                    Version.SERVER_VERSION = rpcResponse.serverVersion
                    BLog.d(
                        "RpcSender", "sendRequest: ${rpcResponse.serverVersion} " +
                                "status: ${rpcResponse.operationStatus}"
                    )

                    // compatible client old version: treat SERVER_VERSION 0 as old version rc
                    val operationStatus: Base.OperationStatus =
                        if (rpcResponse.serverVersion > 0) rpcResponse.operationStatus
                        else Base.OperationStatus.OPERATION_SUCCESS

                    // Because of the rule above, a response with serverVersion 0 and status
                    // AUTH_INVALID_TOKEN is still parsed as a success here.
                    UiHandler.uiHandler.post {
                        if (operationStatus == Base.OperationStatus.OPERATION_SUCCESS) {
                            // If the payload cannot be decoded for this apiId, the caller gets
                            // onFailure instead of onResponse.
                            protoHelper.getResponse(apiId, rpcResponse)?.let {
                                rpcCallback.onResponse(it)
                            } ?: rpcCallback.onFailure(
                                RpcException("Failed to parse response")
                            )
                        } else if (operationStatus == Base.OperationStatus.AUTH_INVALID_TOKEN ||
                            operationStatus == Base.OperationStatus.AUTH_TOKEN_EXPIRED
                        ) {
                            // The caller is notified before the dialog opens. The dialog is
                            // skipped if no top activity is available.
                            rpcCallback.onFailure(
                                RpcException("need valid token", isAuthFailed = true)
                            )
                            if (showPwdDialog) {
                                // Show dialog to user to let input the correct group password
                                BaseActivityManager.topActivity.get()?.let {
                                    GroupPwdManager.showPwdDialog(it, robotInfo)
                                }
                            }
                        } else {
                            rpcCallback.onFailure(
                                RpcException("operationStatus failed")
                            )
                        }
                    }
                } catch (e: StatusException) {
                    val rpcStatus = e.status.code
                    BLog.d(
                        "RpcSender", "sendRequest: robotIp $robotIp " +
                                "sn $sn " +
                                "rpcStatus $rpcStatus ${e.message}"
                    )

                    UiHandler.uiHandler.post {
                        when (rpcStatus) {
                            // Both codes are reported as the robot being unreachable, with
                            // isClientError set so callers can tell this apart from server-side
                            // errors.
                            Status.Code.INVALID_ARGUMENT,
                            Status.Code.UNAVAILABLE -> {
                                rpcCallback.onFailure(
                                    RpcException("Robot is not connected", isClientError = true)
                                )
                            }

                            else -> {
                                rpcCallback.onFailure(
                                    RpcException(e.message)
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                UiHandler.uiHandler.post {
                    rpcCallback.onFailure(RpcException(e.message))
                }
            }
        }
    }

    /**
     * Callback after sendRequest rpc request.
     */
    interface RpcCallback {
        /**
         * Both methods run on the main looper, because sendRequest posts every call through
         * uiHandler.
         */
        fun onFailure(e: RpcException)
        fun onResponse(rpcResponse: GeneratedMessageV3)
    }

    /**
     * General exception about rpc request/response.
     */
    open class RpcException(
        message: String?,
        isClientError: Boolean = false,
        val isAuthFailed: Boolean = false,
        val statusCode: Int = 0,
        val isNetworkError: Boolean = false,
    ) : Exception(message) {
        /**
         * Fixes the Java getter name as getIsClientError.
         */
        @get:JvmName("getIsClientError")
        val isClientError: Boolean

        init {
            this.isClientError = isClientError
        }
    }

    /**
     * Named UiHandler so sendRequest can refer to UiHandler.uiHandler. The handler is bound to the
     * main looper, so posted callbacks may touch views.
     */
    companion object UiHandler {
        private const val TAG = "Rpc2RobotSender"

        val uiHandler: Handler = Handler(
            Looper.getMainLooper()
        )
    }
}
