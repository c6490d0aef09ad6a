/*
 * Sends a protobuf request to the agent manager at an IP address and returns an
 * AgentManagerPbResult, using either gRPC over plaintext OkHttp or a legacy TCP path through
 * AgentUtil. The transport is chosen from the API level last recorded for that IP. A fresh IP
 * starts at 0, so its first call goes over TCP, and any reply at or above the threshold moves
 * later calls to gRPC. Both transports write the level back into a shared concurrent map. gRPC
 * channels are cached per IP, created on demand, and released through close. Every error except
 * coroutine cancellation becomes a failure result carrying an OperationStatus, never a thrown
 * exception.
 */
package com.quameza.boosterpilot.utils.net

import android.os.SystemClock

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.AgentMgrGrpcGrpcKt
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.InvalidProtocolBufferException

import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.okhttp.OkHttpChannelBuilder

import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * AgentManager gRPC 通道管理器，当前使用 OkHttp 明文承载器。
 */
object AgentManagerSocketCompatClient {
    private const val TAG = "AgentManagerSocketCompatClient"
    /**
     * Serves two purposes: it is the routing threshold for choosing gRPC, and it is the
     * clientVersion sent in every gRPC request header.
     */
    private const val MIN_AGENT_MANAGER_API_LEVEL = 10800
    private const val AGENT_MGR_GRPC_PORT = 16889
    const val DEFAULT_TIMEOUT_MS = 8000
    /**
     * Caps each logged text for both transports; longer text is cut and marked with its original
     * length.
     */
    private const val MAX_GRPC_LOG_TEXT_LENGTH = 20000
    /**
     * Last API level reported by each IP, from either transport. An absent IP reads as 0, which
     * routes it to TCP.
     */
    private val agentManagerApiLevelsByIp = ConcurrentHashMap<String, Int>()
    /**
     * One reusable gRPC channel per IP, created lazily by getGrpcChannel and removed only by the
     * close methods.
     */
    private val grpcChannelsByIp = ConcurrentHashMap<String, ManagedChannel>()

    /**
     * Works on a snapshot of the entries. The two-argument remove succeeds only if the IP still
     * maps to that same channel, so a channel that getGrpcChannel swapped in after the snapshot is
     * left open.
     */
    fun close() {
        grpcChannelsByIp.entries.toList().forEach { (ip, channel) ->
            if (grpcChannelsByIp.remove(ip, channel)) {
                shutdownChannel(ip, channel)
            }
        }
    }

    /**
     * Removes and force-closes the channel for one IP; the next gRPC request to that IP builds a
     * new channel.
     */
    fun close(ip: String) {
        grpcChannelsByIp.remove(ip)?.let { channel ->
            shutdownChannel(ip, channel)
        }
    }

    /**
     * Returns 0 for an IP that has never answered, which is below the gRPC threshold.
     */
    fun getAgentManagerApiLevel(ip: String): Int {
        return agentManagerApiLevelsByIp[ip] ?: 0
    }

    /**
     * True only once a response from this IP has reported a level of at least the threshold. For
     * example, a stored 10800 selects gRPC and a stored 0 selects TCP.
     */
    fun isAgentManagerApiLevelAtLeast(ip: String): Boolean {
        return getAgentManagerApiLevel(ip) >= MIN_AGENT_MANAGER_API_LEVEL
    }

    /**
     * Entry point. It stamps a start time and a random UUID request id, rejects a blank IP, then
     * dispatches by stored API level. A failing result is logged under the transport's label; a
     * successful result is logged inside the transport method.
     */
    suspend fun <T : GeneratedMessageV3> request(
        ip: String,
        apiId: BoosterAgentBase.RpcApiID,
        requestBody: GeneratedMessageV3,
        responseClass: Class<T>,
        timeoutMillis: Long,
    ): AgentManagerPbResult<T> {
        // elapsedRealtime is monotonic, so durations are unaffected by wall-clock changes.
        val startedAt = SystemClock.elapsedRealtime()
        val requestId = UUID.randomUUID().toString()
        // A blank IP fails with BAD_REQUEST before any channel or socket is touched, and is logged
        // under the "agentmanager" label.
        if (ip.isBlank()) {
            return failure<T>(
                apiId,
                BoosterAgentBase.OperationStatus.OPERATION_STATUS_BAD_REQUEST,
                "agent ip is empty",
                requestId = requestId,
            ).also {
                logRequestFailure("agentmanager", apiId, ip, it, elapsedSince(startedAt))
            }
        }

        return if (isAgentManagerApiLevelAtLeast(ip)) {
            try {
                requestGrpc(ip, apiId, requestBody, responseClass, timeoutMillis, requestId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure<T>(
                    apiId = apiId,
                    status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_SERVICE_UNAVAILABLE,
                    errorInfo = e.message,
                    requestId = requestId,
                    cause = e,
                )
            }.also { result ->
                if (!result.isSuccess) {
                    logRequestFailure("grpc", apiId, ip, result, elapsedSince(startedAt))
                }
            }
        } else {
            // TCP is used whenever the stored level is below the threshold, including the very
            // first call to an IP.
            requestTcp(ip, apiId, requestBody, timeoutMillis, responseClass, requestId)
                .also { result ->
                    if (!result.isSuccess) {
                        logRequestFailure("tcp", apiId, ip, result, elapsedSince(startedAt))
                    }
                }
        }

    }

    private fun canFallbackToTcp(result: AgentManagerPbResult<*>): Boolean {
        val grpcStatusCode = grpcStatusCode(result.cause)
        return grpcStatusCode == Status.Code.UNAVAILABLE ||
            grpcStatusCode == Status.Code.UNIMPLEMENTED ||
            grpcStatusCode == Status.Code.DEADLINE_EXCEEDED ||
            grpcStatusCode == Status.Code.INVALID_ARGUMENT ||
            result.cause is InvalidProtocolBufferException ||
            result.status == BoosterAgentBase.OperationStatus.OPERATION_STATUS_NOT_IMPLEMENTED ||
            result.status == BoosterAgentBase.OperationStatus.OPERATION_STATUS_METHOD_NOT_ALLOWED ||
            result.status == BoosterAgentBase.OperationStatus.OPERATION_STATUS_SERVICE_UNAVAILABLE
    }

    private fun grpcStatusCode(cause: Throwable?): Status.Code? {
        return when (cause) {
            is StatusException -> cause.status.code
            is StatusRuntimeException -> cause.status.code
            else -> null
        }
    }

    /**
     * Runs on Dispatchers.IO because obtaining a channel may build one. It wraps the body in an
     * RpcRequest with a header and a serialized payload, calls the coroutine stub with a deadline,
     * and turns the reply header, payload and any exception into a result.
     */
    private suspend fun <T : GeneratedMessageV3> requestGrpc(
        ip: String,
        apiId: BoosterAgentBase.RpcApiID,
        requestBody: GeneratedMessageV3,
        responseClass: Class<T>,
        timeoutMillis: Long,
        requestId: String,
    ): AgentManagerPbResult<T> = withContext(Dispatchers.IO) {
        // Reuses the cached channel for this IP unless it has been shut down or terminated.
        val channel = getGrpcChannel(ip)
        val startedAt = SystemClock.elapsedRealtime()
        try {
            // The header carries the API id, the app id from AppIdHelper, the per-call request id
            // and the current locale language. The server uses the API id to interpret the byte
            // payload.
            val header = BoosterAgentBase.RpcRequestHeader.newBuilder()
                .setApiId(apiId)
                .setClientVersion(MIN_AGENT_MANAGER_API_LEVEL)
                .setDeviceId(AppIdHelper.appId)
                .setRequestId(requestId)
                .setAppPlatform("Android")
                .setLanguage(LanguageManager.getLocaleLanguage())
                .build()
            val request = BoosterAgentBase.RpcRequest.newBuilder()
                .setHeader(header)
                .setPayload(requestBody.toByteString())
                .build()
            logGrpcRequest(ip, requestId, apiId, requestBody)
            // withDeadlineAfter bounds the whole call. When the deadline passes, the stub throws
            // with DEADLINE_EXCEEDED, and toOperationStatus maps that to GATEWAY_TIMEOUT.
            val response = AgentMgrGrpcGrpcKt.AgentMgrGrpcCoroutineStub(channel)
                .withDeadlineAfter(timeoutMillis, TimeUnit.MILLISECONDS)
                .rpcRequest(request)
            // The server version is stored before the status is checked, so even a failed reply
            // updates routing. A reply below the threshold sends the next request for this IP over
            // TCP.
            agentManagerApiLevelsByIp[ip] = response.header.serverVersion
            Version.SERVER_VERSION = response.header.serverVersion
            // A non-success status from the server becomes a failure that keeps the server's
            // errorInfo and version; the payload is not parsed.
            val status = response.header.operationStatus
            if (status != BoosterAgentBase.OperationStatus.OPERATION_STATUS_SUCCESS) {
                return@withContext failure<T>(
                    apiId = apiId,
                    status = status,
                    errorInfo = response.header.errorInfo,
                    requestId = requestId,
                    serverVersion = response.header.serverVersion,
                )
            }

            // The result is null when the API id has no parser or the parsed type is not
            // responseClass; both cases become INTERNAL_SERVER_ERROR.
            val typedResponse = castOrNull(responseClass, parseGrpcPayload(apiId, response.payload))
            if (typedResponse == null) {
                return@withContext failure<T>(
                    apiId = apiId,
                    status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_INTERNAL_SERVER_ERROR,
                    errorInfo = "unsupported response payload for $apiId",
                    requestId = requestId,
                    serverVersion = response.header.serverVersion,
                )
            }
            logGrpcSuccess(
                ip = ip,
                requestId = requestId,
                apiId = apiId,
                serverVersion = response.header.serverVersion,
                payloadSize = response.payload.size(),
                typedResponse = typedResponse,
                durationMillis = elapsedSince(startedAt),
            )

            success(apiId, typedResponse, response.header.serverVersion, requestId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: StatusException) {
            val errorInfo = toErrorInfo(e.status, e.message)
            failure<T>(
                apiId = apiId,
                status = toOperationStatus(e.status),
                errorInfo = errorInfo,
                requestId = requestId,
                cause = e,
            )
        } catch (e: StatusRuntimeException) {
            val errorInfo = toErrorInfo(e.status, e.message)
            failure<T>(
                apiId = apiId,
                status = toOperationStatus(e.status),
                errorInfo = errorInfo,
                requestId = requestId,
                cause = e,
            )
        } catch (e: InvalidProtocolBufferException) {
            failure<T>(
                apiId = apiId,
                status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_INTERNAL_SERVER_ERROR,
                errorInfo = e.message,
                requestId = requestId,
                cause = e,
            )
        } catch (e: Exception) {
            // Any other failure, such as one while building the channel, is reported as
            // SERVICE_UNAVAILABLE.
            failure<T>(
                apiId = apiId,
                status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_SERVICE_UNAVAILABLE,
                errorInfo = e.message,
                requestId = requestId,
                cause = e,
            )
        }
    }

    /**
     * Converts the protobuf request into the legacy request shape with
     * AgentManagerTcpRequestMapper, sends it through AgentUtil.requestObj, and maps the legacy
     * reply back into the expected protobuf type with AgentManagerTcpResponseMapper.
     */
    private suspend fun <T : GeneratedMessageV3> requestTcp(
        ip: String,
        apiId: BoosterAgentBase.RpcApiID,
        requestBody: GeneratedMessageV3,
        timeoutMillis: Long,
        responseClass: Class<T>,
        requestId: String,
    ): AgentManagerPbResult<T> {
        // An API id the mapper cannot translate fails with NOT_IMPLEMENTED before any network
        // call, and the result carries no cause.
        val legacyRequest = AgentManagerTcpRequestMapper.map(apiId, requestBody)
            ?: return failure(
                apiId = apiId,
                status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_NOT_IMPLEMENTED,
                errorInfo = "tcp mapper unsupported apiId=$apiId",
                requestId = requestId,
            )
        val startedAt = SystemClock.elapsedRealtime()

        return try {
            logTcpRequest(ip, requestId, apiId, legacyRequest, requestBody)
            // The millisecond timeout is passed on as an Int.
            val response = AgentUtil.requestObj(
                ip = ip,
                requestName = legacyRequest.request,
                params = legacyRequest.params,
                agentReq = legacyRequest.agentReq,
                timeout = timeoutMillis.toInt(),
            )
            // The reported level is recorded whether or not the call succeeded; this is how an IP
            // is promoted to gRPC.
            agentManagerApiLevelsByIp[ip] = response.agent_manager_api_level

            // A successful legacy reply can still fail here if the response mapper gives null or a
            // type other than responseClass.
            if (response.success) {
                val typedResponse = castOrNull(
                    responseClass,
                    AgentManagerTcpResponseMapper.map(apiId, response.result, requestBody, response),
                )
                if (typedResponse != null) {
                    logTcpSuccess(
                        ip = ip,
                        requestId = requestId,
                        apiId = apiId,
                        serverVersion = response.agent_manager_api_level,
                        typedResponse = typedResponse,
                        durationMillis = elapsedSince(startedAt),
                    )
                    success(apiId, typedResponse, response.agent_manager_api_level, requestId)
                } else {
                    failure(
                        apiId = apiId,
                        status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_INTERNAL_SERVER_ERROR,
                        errorInfo = "legacy tcp response parse failed",
                        requestId = requestId,
                        serverVersion = response.agent_manager_api_level,
                    )
                }
            } else {
                // A legacy failure is treated as a business error. It keeps the reply's error
                // text, or a fixed text when that is null, plus its error_code.
                failure(
                    apiId = apiId,
                    status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_BUSINESS_ERROR,
                    errorInfo = response.error ?: "legacy tcp request failed",
                    requestId = requestId,
                    serverVersion = response.agent_manager_api_level,
                    legacyErrorCode = response.error_code,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure(
                apiId = apiId,
                status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_SERVICE_UNAVAILABLE,
                errorInfo = e.message,
                requestId = requestId,
                cause = e,
            )
        }

    }

    /**
     * The first lookup is a lock-free fast path. compute runs atomically per key, so when several
     * callers find a dead or missing channel at once, only one new channel is created for the IP.
     */
    private fun getGrpcChannel(ip: String): ManagedChannel {
        grpcChannelsByIp[ip]?.takeIf { channel -> isUsable(channel) }?.let { return it }
        // The channel is re-checked inside compute because another thread may already have
        // replaced it between the first lookup and this point.
        return grpcChannelsByIp.compute(ip) { _, channel ->
            if (isUsable(channel)) return@compute channel
            // A replaced channel is shut down gracefully, which lets calls already in flight on it
            // finish.
            channel?.shutdown()
            OkHttpChannelBuilder.forAddress(ip, AGENT_MGR_GRPC_PORT)
                .usePlaintext()
                .build()
        } ?: error("failed to create gRPC channel for $ip")
    }

    /**
     * A channel counts as usable only if it is non-null and neither shut down nor terminated.
     */
    private fun isUsable(channel: ManagedChannel?): Boolean {
        return channel != null && !channel.isShutdown && !channel.isTerminated
    }

    /**
     * Logs at warning level with the result's cause attached, so a stack trace appears when one
     * exists. A missing request id is printed as "unknown".
     */
    private fun logRequestFailure(
        protocol: String,
        apiId: BoosterAgentBase.RpcApiID,
        ip: String,
        result: AgentManagerPbResult<*>,
        durationMillis: Long,
    ) {
        BLog.w(
            TAG,
            "$protocol request failed ${requestLogContext(apiId, ip, result.requestId ?: "unknown")} " +
                "status=${result.status} " +
                "error=${result.errorInfo} " +
                "serverVersion=${result.serverVersion} " +
                "legacyErrorCode=${result.legacyErrorCode} " +
                "durationMs=$durationMillis",
            result.cause,
        )
    }

    /**
     * Logs the lengths of the formatted params, agent request and body rather than their contents.
     * Each length is measured after truncation, so it never exceeds the cap plus the truncation
     * suffix.
     */
    private fun logTcpRequest(
        ip: String,
        requestId: String,
        apiId: BoosterAgentBase.RpcApiID,
        legacyRequest: AgentManagerTcpRequest,
        requestBody: GeneratedMessageV3,
    ) {
        BLog.d(
            TAG,
            "tcp request ${requestLogContext(apiId, ip, requestId)} " +
                "agentManagerApiLevel=${getAgentManagerApiLevel(ip)} " +
                "request=${legacyRequest.request} " +
                "paramsLen=${legacyRequest.params.toLogText().length} " +
                "agentReqLen=${legacyRequest.agentReq.toLogText().length} " +
                "requestType=${requestBody.javaClass.simpleName} " +
                "requestBodyLen=${requestBody.toLogText().length}",
        )
    }

    /**
     * Logs the response type and the length of its formatted text together with the elapsed time.
     */
    private fun logTcpSuccess(
        ip: String,
        requestId: String,
        apiId: BoosterAgentBase.RpcApiID,
        serverVersion: Int,
        typedResponse: GeneratedMessageV3,
        durationMillis: Long,
    ) {
        BLog.d(
            TAG,
            "tcp request success ${requestLogContext(apiId, ip, requestId)} " +
                "serverVersion=$serverVersion " +
                "responseType=${typedResponse.javaClass.simpleName} " +
                "responseLen=${typedResponse.toLogText().length} " +
                "durationMs=$durationMillis",
        )
    }

    /**
     * Logs only the request type and formatted body length before the gRPC call is made.
     */
    private fun logGrpcRequest(
        ip: String,
        requestId: String,
        apiId: BoosterAgentBase.RpcApiID,
        requestBody: GeneratedMessageV3,
    ) {
        BLog.d(
            TAG,
            "grpc request ${requestLogContext(apiId, ip, requestId)} " +
                "requestType=${requestBody.javaClass.simpleName} " +
                "requestBodyLen=${requestBody.toLogText().length}",
        )
    }

    /**
     * Also logs the raw payload byte size, alongside the length of the parsed message's text.
     */
    private fun logGrpcSuccess(
        ip: String,
        requestId: String,
        apiId: BoosterAgentBase.RpcApiID,
        serverVersion: Int,
        payloadSize: Int,
        typedResponse: GeneratedMessageV3,
        durationMillis: Long,
    ) {
        BLog.d(
            TAG,
            "grpc request success ${requestLogContext(apiId, ip, requestId)} " +
                "serverVersion=$serverVersion " +
                "payloadSize=$payloadSize " +
                "responseType=${typedResponse.javaClass.simpleName} " +
                "responseLen=${typedResponse.toLogText().length} " +
                "durationMs=$durationMillis",
        )
    }

    /**
     * Formats a message with its toString, then truncates it. A formatting exception is logged and
     * replaced with a placeholder, so logging never breaks the request.
     */
    private fun GeneratedMessageV3.toLogText(): String {
        return try {
            toString().toLogText()
        } catch (e: Exception) {
            BLog.w(TAG, "Failed to format protobuf log type=${javaClass.name}", e)
            "<protobuf log unavailable type=${javaClass.name}>"
        }
    }

    /**
     * A null object becomes an empty string through the nullable String overload.
     */
    private fun JSONObject?.toLogText(): String = this?.toString().toLogText()

    /**
     * Replaces newlines with spaces, trims, and maps null to an empty string. For example, a
     * 25000-character text becomes its first 20000 characters plus "...<truncated length=25000>".
     */
    private fun String?.toLogText(): String {
        val text = this?.replace('\n', ' ')?.trim().orEmpty()
        if (text.length <= MAX_GRPC_LOG_TEXT_LENGTH) return text
        return "${text.take(MAX_GRPC_LOG_TEXT_LENGTH)}...<truncated length=${text.length}>"
    }

    /**
     * Elapsed milliseconds on the monotonic clock, measured from a value taken with
     * SystemClock.elapsedRealtime.
     */
    private fun elapsedSince(startedAt: Long): Long = SystemClock.elapsedRealtime() - startedAt

    /**
     * Shared prefix that lets log lines from one call be matched by their request id.
     */
    private fun requestLogContext(
        apiId: BoosterAgentBase.RpcApiID,
        ip: String,
        requestId: String,
    ): String = "apiId=$apiId ip=$ip requestId=$requestId"

    /**
     * Checks with isInstance first, so a mismatched or null response becomes null instead of
     * throwing ClassCastException.
     */
    private fun <T : GeneratedMessageV3> castOrNull(
        responseClass: Class<T>,
        response: GeneratedMessageV3?,
    ): T? = if (response != null && responseClass.isInstance(response)) {
        responseClass.cast(response)
    } else {
        null
    }

    /**
     * Maps gRPC codes to the protocol's statuses. For example, DEADLINE_EXCEEDED becomes
     * GATEWAY_TIMEOUT and PERMISSION_DENIED becomes FORBIDDEN. Unlisted codes, such as CANCELLED,
     * fall through to INTERNAL_SERVER_ERROR.
     */
    private fun toOperationStatus(status: Status): BoosterAgentBase.OperationStatus {
        return when (status.code) {
            Status.Code.UNAVAILABLE -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_SERVICE_UNAVAILABLE
            Status.Code.DEADLINE_EXCEEDED -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_GATEWAY_TIMEOUT
            Status.Code.UNIMPLEMENTED -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_NOT_IMPLEMENTED
            Status.Code.INVALID_ARGUMENT -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_BAD_REQUEST
            Status.Code.NOT_FOUND -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_NOT_FOUND
            Status.Code.PERMISSION_DENIED -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_FORBIDDEN
            Status.Code.UNAUTHENTICATED -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_UNAUTHORIZED
            else -> BoosterAgentBase.OperationStatus.OPERATION_STATUS_INTERNAL_SERVER_ERROR
        }
    }

    /**
     * Adds each part only when it is present. For example, code UNAVAILABLE, description "io
     * exception" and cause message "Connection refused" give "grpcCode=UNAVAILABLE description=io
     * exception cause=Connection refused". The exception message is appended only if it is not
     * blank.
     */
    private fun toErrorInfo(status: Status, fallbackMessage: String?): String {
        return buildString {
            append("grpcCode=")
            append(status.code)
            status.description?.let {
                append(" description=")
                append(it)
            }
            status.cause?.message?.let {
                append(" cause=")
                append(it)
            }
            fallbackMessage
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    append(" message=")
                    append(it)
                }
        }
    }

    /**
     * Picks the response message type from the API id, because the reply payload is untyped bytes.
     * Unlisted ids return null. Malformed bytes throw InvalidProtocolBufferException, which
     * requestGrpc catches.
     */
    private fun parseGrpcPayload(
        apiId: BoosterAgentBase.RpcApiID,
        payload: ByteString,
    ): GeneratedMessageV3? {
        return when (apiId) {
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS -> BoosterAgentManager.GetAgentsResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT -> BoosterAgentManager.GetActiveAgentResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_SET_AGENT -> BoosterAgentManager.SetAgentResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_START_AGENT -> BoosterAgentManager.StartAgentResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT -> BoosterAgentManager.SendToAgentResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION -> BoosterAgentManager.OrchestrationOperationResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENT_RESOURCE -> BoosterAgentManager.GetAgentResourceResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_INSTALL_AGENT_WITH_HASH -> BoosterAgentManager.InstallAgentWithHashResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_DEPLOY_ORCH_WITH_HASH -> BoosterAgentManager.DeployOrchWithHashResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_UNINSTALL_AGENT -> BoosterAgentManager.UninstallAgentResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_SET_ROBOT_MODE -> BoosterAgentManager.SetRobotModeResponse.parseFrom(payload)
            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_SHORTCUT_LIST -> BoosterAgentManager.GetShortcutListResponse.parseFrom(payload)
            else -> null
        }
    }

    /**
     * shutdownNow stops the channel at once rather than waiting for calls in flight to finish.
     */
    private fun shutdownChannel(ip: String, channel: ManagedChannel) {
        try {
            channel.shutdownNow()
            BLog.d(TAG, "gRPC channel closed ip=$ip")
        } catch (e: Exception) {
            channel.shutdownNow()
            BLog.w(TAG, "Failed to close gRPC channel ip=$ip", e)
        }
    }

    /**
     * A success result carries the typed response, the SUCCESS status, the server version and the
     * request id, with no error text.
     */
    private fun <T : GeneratedMessageV3> success(
        apiId: BoosterAgentBase.RpcApiID,
        response: T,
        serverVersion: Int,
        requestId: String? = null,
    ): AgentManagerPbResult<T> {
        return AgentManagerPbResult(
            apiId = apiId,
            response = response,
            status = BoosterAgentBase.OperationStatus.OPERATION_STATUS_SUCCESS,
            requestId = requestId,
            serverVersion = serverVersion,
        )
    }

    /**
     * A failure result always has a null response. When there is no server reply, serverVersion
     * defaults to 0; when there is no legacy code, legacyErrorCode defaults to -1.
     */
    private fun <T : GeneratedMessageV3> failure(
        apiId: BoosterAgentBase.RpcApiID,
        status: BoosterAgentBase.OperationStatus,
        errorInfo: String?,
        requestId: String? = null,
        serverVersion: Int = 0,
        legacyErrorCode: Int = -1,
        cause: Throwable? = null,
    ): AgentManagerPbResult<T> {
        return AgentManagerPbResult(
            apiId = apiId,
            response = null,
            status = status,
            requestId = requestId,
            errorInfo = errorInfo,
            serverVersion = serverVersion,
            legacyErrorCode = legacyErrorCode,
            cause = cause,
        )
    }
}
