/*
 * Sends protobuf requests to one robot over a plaintext gRPC channel that is created on demand and
 * reused, and reports each outcome back on the main thread. sendRequest launches a coroutine on
 * RobotIOScope and looks up a token by serial number. It then gets the shared channel from
 * getChannel and wraps the body in an RpcRequest with a fresh UUID and a per-call deadline. The
 * reply or gRPC error becomes an RpcCallback call posted through uiHandler, and an auth failure
 * may also open a password dialog. close and cancelChannelNow drop the channel, and the next
 * sendRequest builds a new one.
 */
package com.quameza.boosterpilot.utils.net

import android.os.Handler
import android.os.Looper
import booster.proto.Base
import booster.proto.Base.OperationStatus.AUTH_INVALID_TOKEN
import booster.proto.Base.OperationStatus.AUTH_TOKEN_EXPIRED
import booster.proto.Base.OperationStatus.OPERATION_SUCCESS
import booster.proto.Base.RpcApiId
import booster.proto.Base.RpcRequest
import booster.proto.rpc.RobotGrpcGrpcKt.RobotGrpcCoroutineStub
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.global.BaseActivityManager
import com.quameza.boosterpilot.global.PwdManager
import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.okhttp.OkHttpChannelBuilder
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.TimeUnit

open class Rpc2RobotSender(
    val robotIp: String,
    private val robotPort: Int,
    private val robotSn: String?,
    private val robotName: String,
) {
    /**
     * Holds a Handler on the main looper that every instance shares, so RpcCallback methods and
     * the password dialog always run on the main thread.
     */
    companion object UiHandler {
        private const val TAG = "Rpc2RobotSender"
        val uiHandler = Handler(Looper.getMainLooper())
    }

    // 使用 volatile 保证可见性
    @Volatile
    private var channel: ManagedChannel? = null

    // 懒加载 ProtoHelper
    private val _protoHelper by lazy {
        @Suppress("DEPRECATION")
        ProtoHelper()
    }

    /**
     * 获取 gRPC 通道
     * 同步获取，调用处需保证线程安全
     */
    private fun getChannel(): ManagedChannel {
        val currentChannel = channel

        if (currentChannel == null ||
            currentChannel.isShutdown ||
            currentChannel.isTerminated
        ) {
            val newChannel = OkHttpChannelBuilder
                .forAddress(robotIp, robotPort)
                .usePlaintext()
                .build()

            channel = newChannel
            BLog.d(TAG, "Created new channel: $robotIp:$robotPort")
        } else {
            val state = currentChannel.getState(false)
            BLog.d(
                TAG,
                "Reuse channel: $robotIp:$robotPort state=$state shutdown=${currentChannel.isShutdown} terminated=${currentChannel.isTerminated}"
            )
        }

        return channel!!
    }

    /**
     * Does nothing if there is no channel. The field is cleared before shutdown so a later
     * getChannel builds a new channel instead of reusing one that is closing. shutdownNow cancels
     * calls that are still in flight, and these fail into sendRequest's error handling.
     */
    private fun shutdownChannel(reason: String) {
        val currentChannel = channel
        if (currentChannel == null) {
            BLog.d(TAG, "shutdownChannel ignored, channel is null, reason=$reason")
            return
        }

        channel = null
        val state = currentChannel.getState(false)
        BLog.d(
            TAG,
            "shutdownChannel: $robotIp:$robotPort reason=$reason state=$state shutdown=${currentChannel.isShutdown} terminated=${currentChannel.isTerminated}"
        )

        try {
            // shutdownNow 可以立刻打断流
            currentChannel.shutdownNow()
        } catch (e: Exception) {
            // A failed shutdown is only logged and not rethrown, so close never throws.
            BLog.e(TAG, "shutdownChannel failed: ${e.message}", e)
        }
    }

    /**
     * Public way to call shutdownChannel with a reason that goes into the log.
     */
    @Suppress("unused")
    fun cancelChannelNow(reason: String) {
        shutdownChannel(reason)
    }

    /**
     * 释放 gRPC 通道
     */
    fun close() {
        shutdownChannel("close")
    }

    /**
     * 发送请求的统一入口
     *
     * @param apiId RPC API ID
     * @param reqBody 请求 Body
     * @param rpcCallback 回调接口
     * @param timeout 超时时间 (Default: 10000ms)
     * @param showPwdDialog 是否弹框表示密码不正确
     */
    fun sendRequest(
        apiId: RpcApiId,
        reqBody: GeneratedMessageV3,
        rpcCallback: RpcCallback,
        timeout: Long = 10000L,
        showPwdDialog: Boolean = true,
    ) {
        // sendRequest returns at once, and the result arrives only through rpcCallback.
        RobotIOScope.scope.launch {
            // If there is no serial number, or no token is stored for it, the token becomes an
            // empty string.
            val token = robotSn?.let { AuthInfo.getTokenBySN(it) }.orEmpty()

            try {
                // Called inside the outer try, so a failure to build the channel reaches the
                // generic onFailure handler.
                val currentChannel = getChannel()
                val requestStartTime = System.currentTimeMillis()

                BLog.d(
                    "RpcSender",
                    "sendRequest: robotIp $robotIp sn $robotSn apiId $apiId timeout=${timeout}ms channelState=${currentChannel.getState(false)}"
                )

                // The deadline is set on a stub made for this call, so each request has its own
                // timeout. With the default of 10000 ms, a call still running after 10 s throws
                // DEADLINE_EXCEEDED.
                val stub = RobotGrpcCoroutineStub(currentChannel)
                    .withDeadlineAfter(timeout, TimeUnit.MILLISECONDS)

                val request = RpcRequest.newBuilder()
                    .setApiId(apiId)
                    .setUuid(UUID.randomUUID().toString())
                    .setPayload(reqBody.toByteString())
                    .setToken(token)
                    .setClientVersion(1)
                    .build()

                try {
                    // This call suspends. If the gRPC status is not OK, it throws StatusException,
                    // which is handled below.
                    val response = stub.robotRequest(request)

                    // 成功：赋值版本号
                    Version.SERVER_VERSION = response.serverVersion

                    val requestDuration = System.currentTimeMillis() - requestStartTime
                    BLog.d(
                        "RpcSender",
                        "sendRequest finish: robotIp $robotIp sn $robotSn apiId $apiId duration=${requestDuration}ms serverVersion=${response.serverVersion} status=${response.operationStatus} channelState=${currentChannel.getState(false)}"
                    )

                    // serverVersion 为 0 时视为成功
                    val status = if (response.serverVersion > 0) {
                        // operationStatus is used only when serverVersion is greater than 0. For
                        // example, a reply with serverVersion 0 and AUTH_TOKEN_EXPIRED still takes
                        // the success branch. Every reply overwrites Version.SERVER_VERSION,
                        // including replies where it is 0.
                        response.operationStatus
                    } else {
                        Base.OperationStatus.OPERATION_SUCCESS
                    }

                    // The status check and response parsing both run on the main thread.
                    uiHandler.post {
                        when (status) {
                            OPERATION_SUCCESS -> {
                                // 解析响应
                                val finalRsp = _protoHelper.getResponse(apiId, response)
                                if (finalRsp != null) {
                                    rpcCallback.onResponse(finalRsp)
                                } else {
                                    rpcCallback.onFailure(
                                        RpcException("Failed to parse response")
                                    )
                                }
                            }

                            AUTH_INVALID_TOKEN,
                            AUTH_TOKEN_EXPIRED -> {
                                // The callback is told about the auth failure first. The dialog
                                // opens only when showPwdDialog is true and topActivity yields an
                                // activity.
                                rpcCallback.onFailure(
                                    RpcException("need valid token", isAuthFailed = true)
                                )

                                if (showPwdDialog) {
                                    val activity = BaseActivityManager.topActivity.get()
                                    if (activity != null) {
                                        PwdManager.showPwdDialog(
                                            activity,
                                            robotIp,
                                            robotPort,
                                            robotSn.orEmpty(),
                                            robotName
                                        )
                                    }
                                }
                            }

                            else -> {
                                // Any other status gives a generic message that does not include
                                // the status value.
                                rpcCallback.onFailure(
                                    RpcException("operationStatus failed")
                                )
                            }
                        }
                    }
                } catch (e: StatusException) {
                    val duration = System.currentTimeMillis() - requestStartTime

                    val status = e.status
                    val statusCode = status.code

                    BLog.d(
                        "RpcSender",
                        "sendRequest: robotIp $robotIp sn $robotSn rpcStatus $statusCode duration=${duration}ms channelState=${currentChannel.getState(false)} cause=${e.cause?.javaClass?.simpleName}:${e.cause?.message} ${e.message}"
                    )

                    // UNAVAILABLE and INVALID_ARGUMENT are both reported as a disconnected robot
                    // with isClientError set. Other codes, such as DEADLINE_EXCEEDED, pass on
                    // e.message. statusCode stays 0 in every case.
                    if (statusCode == Status.Code.UNAVAILABLE || statusCode == Status.Code.INVALID_ARGUMENT) {
                        uiHandler.post {
                            // 直接返回
                            rpcCallback.onFailure(
                                RpcException("Robot is not connected", _isClientError = true)
                            )
                        }
                    } else {
                        uiHandler.post {
                            rpcCallback.onFailure(RpcException(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches anything else, such as channel or request-building errors. It also
                // catches the CancellationException thrown when RobotIOScope is cancelled, and
                // reports it as a failure.
                BLog.e(
                    "RpcSender",
                    "sendRequest failed before response: " +
                            "robotIp $robotIp sn $robotSn apiId $apiId " +
                            "cause=${e.javaClass.simpleName}:${e.message}",
                    e,
                )

                uiHandler.post {
                    rpcCallback.onFailure(RpcException(e.message))
                }
            }
        }
    }

    /**
     * Both methods are invoked on the main thread through uiHandler.
     */
    interface RpcCallback {
        fun onFailure(e: RpcException)
        fun onResponse(rpcResponse: GeneratedMessageV3)
    }

    /**
     * This class only ever sets isClientError and isAuthFailed, so statusCode and isNetworkError
     * keep their defaults here.
     */
    open class RpcException(
        message: String?,
        private val _isClientError: Boolean = false,
        val isAuthFailed: Boolean = false,
        val statusCode: Int = 0,
        val isNetworkError: Boolean = false,
    ) : Exception(message) {
        /**
         * A Boolean property named with "is" would get the getter isClientError(). JvmName makes
         * Java callers see getIsClientError() instead.
         */
        @get:JvmName("getIsClientError")
        val isClientError get() = _isClientError
    }
}
