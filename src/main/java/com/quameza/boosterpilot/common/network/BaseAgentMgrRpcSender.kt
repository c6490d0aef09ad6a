/*
 * Sends agent-manager RPCs to a robot over a plaintext gRPC channel on port 16889. Each request is
 * launched on senderScope: it resolves a token, gets or rebuilds the shared channel, wraps the
 * payload in an RpcRequest with a header, and awaits the reply under a deadline. Results and
 * failures are posted to the main looper, where subclasses turn successful replies into messages
 * through parseAgentResponse. All calls share one channel field and one scope, and close tears
 * down both, so it belongs after the last request.
 */
package com.quameza.boosterpilot.common.network

import android.os.Handler
import android.os.Looper
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.AgentMgrGrpcGrpcKt.AgentMgrGrpcCoroutineStub
import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseAgentMgrRpcSender {
    /**
     * Volatile so a channel built on an IO thread is visible to other threads; getChannel replaces
     * it and close clears it.
     */
    @Volatile
    private var channel: ManagedChannel? = null

    /**
     * SupervisorJob keeps one failed request from cancelling the others; once close cancels this
     * scope it stays cancelled, so later launches never run.
     */
    val senderScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Every RpcCallback call is posted through this handler, so callbacks and parseAgentResponse
     * run on the main thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Called only for replies whose operation status is success; returning null turns the reply
     * into a "Failed to parse response" failure.
     */
    abstract fun parseAgentResponse(
        apiId: BoosterAgentBase.RpcApiID,
        response: BoosterAgentBase.RpcResponse
    ): GeneratedMessageV3?

    abstract fun logTag(): String

    /**
     * Called on the IO thread at the start of each request, before the channel is fetched.
     */
    abstract fun resolveToken(ip: String): String

    /**
     * Cancels the scope first, then shutdownNow also cancels calls in flight; clearing the field
     * makes the next getChannel build a new channel.
     */
    fun close() {
        senderScope.cancel()
        try {
            channel?.shutdownNow()
            BLog.d(logTag(), "Channel shutdown requested $channel")
            channel = null
        } catch (e: Exception) {
            BLog.e(logTag(), "Failed to close channel", e)
        }
    }

    // Reuses the current channel unless it is missing, shut down or terminated
    fun getChannel(ip: String): ManagedChannel {
        BLog.i(logTag(),
            "Rpc uri: $ip:${AGENT_MGR_PORT}, channel status: ${channel?.isShutdown} ${channel?.isTerminated}")
        channel = if (channel == null) {
            OkHttpChannelBuilder.forAddress(ip, AGENT_MGR_PORT).apply {
                usePlaintext()
            }.build()
        } else if (channel?.isShutdown == true) {
            OkHttpChannelBuilder.forAddress(ip, AGENT_MGR_PORT).apply {
                usePlaintext()
            }.build()
        } else if (channel?.isTerminated == true) {
            OkHttpChannelBuilder.forAddress(ip, AGENT_MGR_PORT).apply {
                usePlaintext()
            }.build()
        } else {
            channel
        }
        return channel!!
    }

    fun getStub(ip: String): AgentMgrGrpcCoroutineStub {
        return AgentMgrGrpcCoroutineStub(getChannel(ip))
    }

    /**
     * 连接到机器人, 为后续通话准备好连接
     */
    fun prepareChannel(ip: String) {
        getChannel(ip)
    }

    /**
     * Suspending form of sendAgentRequest that returns the result or the exception as a pair. A
     * reply of a type other than T becomes Pair(null, null) through the safe cast.
     */
    suspend inline fun <reified T : GeneratedMessageV3> sendAgentRequestForResult(
        apiId: BoosterAgentBase.RpcApiID,
        reqBody: GeneratedMessageV3,
        ip: String,
        timeout: Long,
    ): Pair<T?, RpcException?> = suspendCancellableCoroutine { cont ->
        // Only the first callback resumes the coroutine
        val finished = AtomicBoolean(false)
        sendAgentRequest(apiId, reqBody, object : RpcCallback {
            override fun onResponse(rpcResponse: GeneratedMessageV3) {
                if (finished.compareAndSet(false, true)) {
                    cont.resume(Pair(rpcResponse as? T, null))
                }
            }

            override fun onFailure(e: RpcException) {
                if (finished.compareAndSet(false, true)) {
                    cont.resume(Pair(null, e))
                }
            }
        }, timeout, ip)
    }

    /**
     * timeout is in milliseconds and becomes the call deadline; after the default 20000 ms gRPC
     * fails the call with DEADLINE_EXCEEDED, which is reported as a network error.
     */
    fun sendAgentRequest(
        apiId: BoosterAgentBase.RpcApiID,
        reqBody: GeneratedMessageV3,
        rpcCallback: RpcCallback,
        timeout: Long = 20_000L,
        ip: String,
    ) {
        senderScope.launch(Dispatchers.IO) {
            resolveToken(ip)
            try {
                val requestId = UUID.randomUUID().toString()
                BLog.i(logTag(),
                    "sendAgentRequest apiId $apiId channel $channel requestId $requestId")
                val stub = getStub(ip).withDeadlineAfter(timeout, TimeUnit.MILLISECONDS)
                val header = BoosterAgentBase.RpcRequestHeader.newBuilder()
                    .setApiId(apiId)
                    .setClientVersion(1)
                    .setDeviceId(AppIdHelper.appId)
                    .setRequestId(requestId).build()
                val request = BoosterAgentBase.RpcRequest.newBuilder()
                    .setHeader(header)
                    .setPayload(reqBody.toByteString()).build()
                // Suspends until the reply arrives or the deadline passes; gRPC failures surface
                // as StatusException and are handled below.
                val rpcResponse = stub.rpcRequest(request)
                // Recorded from every reply, including replies whose operation status is a
                // failure.
                Version.SERVER_VERSION = rpcResponse.header.serverVersion
                val operationStatus = rpcResponse.header.operationStatus
                // The raw numeric status goes into the RpcException so callers can tell which
                // failure the agent reported.
                val status = rpcResponse.header.operationStatusValue
                BLog.e(logTag(),
                    "sendAgentRequest status: $operationStatus ${rpcResponse.header.errorInfo}")
                uiHandler.post {
                    if (operationStatus == BoosterAgentBase.OperationStatus.OPERATION_STATUS_SUCCESS) {
                        val result = parseAgentResponse(apiId, rpcResponse)
                        if (result == null) {
                            rpcCallback.onFailure(RpcException("Failed to parse response",
                                false,
                                false,
                                status))
                        } else {
                            rpcCallback.onResponse(result)
                        }
                    } else {
                        rpcCallback.onFailure(RpcException("operationStatus failed",
                            false,
                            false,
                            status))
                    }
                }
            } catch (e: StatusException) {
                try {
                    val statusCode = e.status.code
                    BLog.e(logTag(), "sendAgentRequest failed reason: $statusCode msg: ${e.message}")
                    // Both codes are reported as an unconnected robot and a client error, but only
                    // UNAVAILABLE also counts as a network error; INVALID_ARGUMENT gives
                    // isNetworkError false.
                    if (statusCode == Status.Code.UNAVAILABLE || statusCode == Status.Code.INVALID_ARGUMENT) {
                        uiHandler.post {
                            rpcCallback.onFailure(RpcException("Robot is not connected",
                                isClientError = true,
                                isNetworkError = isNetworkError(statusCode)))
                        }
                    } else {
                        // Other codes keep the gRPC message; DEADLINE_EXCEEDED from the timeout is
                        // flagged as a network error, and anything else is not.
                        uiHandler.post {
                            rpcCallback.onFailure(RpcException(e.message,
                                isNetworkError = isNetworkError(statusCode)))
                        }
                    }
                } catch (e: Exception) {
                    uiHandler.post {
                        rpcCallback.onFailure(RpcException(e.message))
                    }
                }
            } catch (e: Exception) {
                // Non-gRPC errors, such as a failure while building the request, still end in
                // onFailure carrying only their message.
                uiHandler.post {
                    rpcCallback.onFailure(RpcException(e.message))
                }
            }
        }
    }

    companion object {
        private const val AGENT_MGR_PORT = 16889
    }
}
