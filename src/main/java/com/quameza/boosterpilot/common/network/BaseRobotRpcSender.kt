/*
 * Sends robot RPCs over a gRPC channel cached per endpoint and delivers each outcome to a callback
 * on the Android main thread. sendRobotRequest resolves the current robot's endpoint and token,
 * gets a channel from getChannel under a lock, calls the transport on an IO coroutine, then maps
 * the operation status to onResponse or onFailure. Subclasses supply the log tag and decode
 * payloads per API id. sendRobotRequestForResult wraps the callback form in a suspend call that
 * returns a result/error pair. close marks the sender closed, cancels its scope and shuts the
 * channel; later getChannel calls throw.
 */
package com.quameza.boosterpilot.common.network

import android.os.Handler
import android.os.Looper
import booster.proto.Base
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.global.BaseActivityManager
import com.quameza.boosterpilot.global.PwdManager
import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ApiId is only passed through to the transport and to parseRobotResponse, and logged.
 */
abstract class BaseRobotRpcSender<ApiId : Any>(
    protected val robotSession: RobotSession,
    protected val transport: RobotRpcTransport<ApiId>
) {
    companion object {
        private val uiHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Keeps the endpoint a channel was built for, so getChannel can tell when the robot's address
     * has changed.
     */
    data class ChannelState(
        val endpoint: RobotRpcEndpoint,
        val channel: ManagedChannel
    )

    abstract fun logTag(): String
    /**
     * Returning null makes a successful status be reported to the callback as a parse failure.
     */
    abstract fun parseRobotResponse(apiId: ApiId, payload: ByteString): GeneratedMessageV3?

    private val channelLock = Any()
    @Volatile
    private var channelState: ChannelState? = null
    /**
     * Set once by close and never cleared, so a closed sender cannot be reused.
     */
    private var isClosed = false
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the others; close cancels
     * the whole scope.
     */
    val senderScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Reuses the cached channel only when the endpoint is equal and the channel is still live.
     * Otherwise the old one gets a graceful shutdown and a new plaintext channel replaces it: if
     * the robot moves from host A to host B, A's channel is shut and B's is cached.
     */
    private fun getChannel(endpoint: RobotRpcEndpoint): ManagedChannel {
        synchronized(channelLock) {
            if (isClosed) {
                throw IllegalStateException("RPC sender is closed")
            }
            channelState?.let {
                if (it.endpoint == endpoint && !it.channel.isShutdown && !it.channel.isTerminated) {
                    return it.channel
                }
                it.channel.shutdown()
            }

            BLog.d(logTag(), "Rpc uri: ${endpoint.host}:${endpoint.port}")
            val channel = OkHttpChannelBuilder
                .forAddress(
                    endpoint.host,
                    endpoint.port
                )
                .usePlaintext()
                .build()
            channelState = ChannelState(endpoint, channel)
            return channel
        }
    }

    /**
     * Builds the channel ahead of the first request; throws IllegalStateException when no robot is
     * connected or the sender is closed.
     */
    fun prepareChannel() {
        val robotWrapper = robotSession.currentRobot
        if (robotWrapper != null) {
            getChannel(transport.resolveEndpoint(robotWrapper))
        } else {
            error("Robot is not connected")
        }
    }

    /**
     * Both branches post the failure to the main thread; UNAVAILABLE and INVALID_ARGUMENT become a
     * client error with a fixed message, other codes keep the exception's message.
     */
    protected fun handleStatusException(
        exception: StatusException,
        rpcCallback: RpcCallback
    ) {
        val status = exception.status.code
        BLog.e(logTag(), "sendRobotRequest failed reason: $status msg: ${exception.message}")
        uiHandler.post {
            if (status == Status.Code.UNAVAILABLE || status == Status.Code.INVALID_ARGUMENT) {
                rpcCallback.onFailure(
                    RpcException(
                        "Robot is not connected",
                        isClientError = true,
                        isNetworkError = status.isNetworkError()
                    )
                )
            } else {
                rpcCallback.onFailure(
                    RpcException(
                        exception.message,
                        isNetworkError = status.isNetworkError()
                    )
                )
            }
        }
    }

    fun close() {
        // Only the flag flip and the channel detach run under the lock; a second close returns
        // here, so close runs its work once.
        val channelToClose = synchronized(channelLock) {
            if (isClosed) {
                return
            }
            isClosed = true
            channelState?.channel.also {
                channelState = null
            }
        }

        // Cancels any request coroutines still running in this sender.
        senderScope.cancel()

        try {
            // shutdownNow cancels in-flight calls instead of waiting for them.
            channelToClose?.shutdownNow()
            BLog.d(logTag(), "Channel closed successfully")
        } catch (e: Exception) {
            BLog.e(logTag(), "Failed to close channel", e)
        }
    }

    fun sendRobotRequest(
        apiId: ApiId,
        reqBody: GeneratedMessageV3,
        rpcCallback: RpcCallback,
        timeout: Long,
        showPwdDialog: Boolean = true
    ): Job {
        // The returned Job lets callers cancel the request; outcomes are reported through
        // rpcCallback, not through the Job.
        return senderScope.launch(Dispatchers.IO) {
            try {
                val robotWrapper = checkNotNull(robotSession.currentRobot) {
                    "Robot is not connected"
                }
                val endpoint = transport.resolveEndpoint(robotWrapper)
                val token = AuthInfo.getTokenBySN(robotWrapper.robotInfo.serialNumber)
                BLog.d(logTag(), "sendRobotRequest apiId=$apiId robotIp=${endpoint.host}")
                // Throws IllegalStateException after close, which the general catch below turns
                // into a failure callback.
                val channel = getChannel(endpoint)

                val response = try {
                    transport.request(
                        channel = channel,
                        apiId = apiId,
                        requestBody = reqBody,
                        token = token,
                        requestId = UUID.randomUUID().toString(),
                        clientVersion = 1,
                        timeout = timeout
                    )
                } catch (exception: StatusException) {
                    // The failure is already posted, so return@launch ends the coroutine without
                    // reaching the outer catch.
                    handleStatusException(exception, rpcCallback)
                    return@launch
                }

                Version.SERVER_VERSION = response.serverVersion
                // A server version of 0 or below is treated as success whatever status it sends:
                // version 0 with AUTH_TOKEN_EXPIRED still takes the success branch.
                val operationStatus = if (response.serverVersion > 0) {
                    response.operationStatus
                } else {
                    Base.OperationStatus.OPERATION_SUCCESS
                }
                // The raw number is passed as statusCode so values outside the known enum still
                // reach the caller.
                val operationStatusValue = response.operationStatusValue

                BLog.d(logTag(), "sendRobotRequest finish apiId=$apiId status=$operationStatus")

                uiHandler.post {
                    when (operationStatus) {
                        Base.OperationStatus.OPERATION_SUCCESS -> {
                            parseRobotResponse(apiId, response.payload)?.let(rpcCallback::onResponse)
                                ?: rpcCallback.onFailure(
                                    RpcException("Failed to parse response")
                                )
                        }
                        // The callback gets the auth failure first; the password dialog opens only
                        // if showPwdDialog is set and a top activity exists.
                        Base.OperationStatus.AUTH_INVALID_TOKEN,
                        Base.OperationStatus.AUTH_TOKEN_EXPIRED -> {
                            rpcCallback.onFailure(
                                RpcException("need valid token", isAuthFailed = true)
                            )
                            if (showPwdDialog && robotWrapper != null) {
                                BaseActivityManager.topActivity.get()?.let {
                                    PwdManager.showPwdDialog(it, robotWrapper.info)
                                }
                            }
                        }
                        else -> {
                            rpcCallback.onFailure(
                                RpcException(
                                    "operationStatus failed",
                                    statusCode = operationStatusValue
                                )
                            )
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being posted as a
                // failure.
                throw e
            } catch (e: Exception) {
                BLog.e(logTag(), "sendRobotRequest failed", e)
                uiHandler.post {
                    rpcCallback.onFailure(
                        RpcException(
                            e.message,
                        )
                    )
                }
            }
        }
    }

    /**
     * Suspends until the request finishes and returns (result, null) on success or (null, error)
     * on any failure, so callers check the pair instead of catching RPC failures.
     */
    suspend inline fun <reified T : GeneratedMessageV3> sendRobotRequestForResult(
        apiId: ApiId,
        reqBody: GeneratedMessageV3,
        timeout: Long
    ): Pair<T?, RpcException?> = suspendCancellableCoroutine { cont ->
        // Ensures the continuation is resumed or the request cancelled only once
        val finished = AtomicBoolean(false)
        val requestJob = sendRobotRequest(
            apiId = apiId,
            reqBody = reqBody,
            rpcCallback = object : RpcCallback {
                @Suppress("UNCHECKED_CAST")
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    // A response of another type throws here instead of resuming the caller.
                    val result = rpcResponse as? T ?: error(
                        "Failed to cast response to ${T::class.java.name}\nas=${rpcResponse}"
                    )
                    if (finished.compareAndSet(false, true)) {
                        cont.resume(result to null)
                    }
                }

                override fun onFailure(e: RpcException) {
                    if (finished.compareAndSet(false, true)) {
                        cont.resume(null to e)
                    }
                }
            },
            timeout = timeout
        )

        // Cancelling the awaiting coroutine cancels the request job unless a callback has already
        // resumed it.
        cont.invokeOnCancellation {
            if (finished.compareAndSet(false, true)) {
                requestJob.cancel()
            }
        }
        // Handles the job being cancelled before any callback ran, such as by close cancelling the
        // scope, so the caller is resumed with an error rather than left suspended.
        requestJob.invokeOnCompletion { e ->
            if (e is CancellationException && cont.isActive && finished.compareAndSet(false, true)) {
                cont.resume(null to RpcException("RPC request cancelled"))
            }
        }
    }
}
