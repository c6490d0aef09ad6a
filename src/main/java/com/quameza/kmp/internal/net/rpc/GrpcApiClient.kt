/*
 * Wraps one plaintext gRPC connection to the agent manager service, and a companion pool keyed by
 * "host:port" lets callers reuse one instance per endpoint. The public generic sendRequest encodes
 * the request and supplies the device id, client version and a random request id. It then calls
 * the internal sendRequest, which adds the app language to the header and maps the reply status to
 * RpcResult. Server-streaming calls wrap the service flow, run it on Dispatchers.IO and turn
 * non-cancellation errors into GrpcException. close and closeAll shut clients down and drop them
 * from the pool.
 */
@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package com.quameza.kmp.internal.net.rpc

import booster.agent.base.OperationStatus
import booster.agent.base.RpcApiID
import booster.agent.base.RpcRequest
import booster.agent.base.RpcRequestHeader
import booster.agent.base.invoke
import booster.agent.manager.AgentMgrGrpc
import booster.agent.manager.CloudSkillTransferEvent
import booster.agent.manager.DownloadCloudSkillRequest
import booster.agent.manager.UploadCloudSkillRequest

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.operation_low_battery
import com.quameza.kmp.api.ui.toast.CmpToastPosition
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import com.quameza.kmp.dependency.PlatformService

import io.grpc.StatusRuntimeException

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.uuid.Uuid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.client.GrpcClient
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.withService

import org.jetbrains.compose.resources.getString
import org.koin.core.context.GlobalContext

/**
 * gRPC 客户端封装，支持客户端连接池
 * 同一个 host:port 共享一个 gRPC client，避免重复创建连接
 */
class GrpcApiClient(
    private val host: String,
    private val port: Int = AGENT_MGR_PORT
) {
    private val client = GrpcClient(host, port) {
        credentials = plaintext()
    }

    /**
     * Every unary and streaming call in this class goes through this one stub and its underlying
     * client.
     */
    private val service = client.withService<AgentMgrGrpc>()

    /**
     * 通用请求发送方法
     */
    internal suspend fun <Resp> sendRequest(
        apiId: RpcApiID,
        request: ByteString,
        responseMarshaller: GrpcMarshaller<Resp>,
        deviceId: String,
        clientVersion: Int,
        requestId: String,
    ): RpcResult {
        logd("kmp sendRequest apiId=${apiId.number} requestId=$requestId")

        // The header is built fresh for each call, so language, device id and version reflect
        // values at call time.
        val rpcRequest = RpcRequest {
            header = RpcRequestHeader {
                this.apiId = apiId
                this.clientVersion = clientVersion
                this.deviceId = deviceId
                this.requestId = requestId
                language = getPlatformService().getAppLanguage()
            }
            payload = request
        }
        return try {
            val rsp = service.RpcRequest(rpcRequest)
            // The server version is recorded from every reply before the status check, so failed
            // replies update it too.
            getPlatformService().setAgentMgrServerVersion(rsp.header.serverVersion)
            if (rsp.header.operationStatus == OperationStatus.SUCCESS) {
                RpcResult.Success(rsp)
            } else {
                // Only ROBOT_LOW_BATTERY gets a centered toast; it still returns Failure like any
                // other non-SUCCESS status.
                if (rsp.header.operationStatus == OperationStatus.ROBOT_LOW_BATTERY) {
                    CmpToastProvider.show(
                        message = getString(Res.string.operation_low_battery),
                        position = CmpToastPosition.CENTER
                    )
                }
                RpcResult.Failure(rsp.header.operationStatus, rsp.header.errorInfo)
            }
        } catch (e: StatusRuntimeException) {
            // If the coroutine was cancelled, this rethrows cancellation instead of returning
            // Failure. Otherwise the Failure carries a null status and the gRPC code name as its
            // message, such as "UNAVAILABLE".
            coroutineContext.ensureActive()
            logd(e.status.code.toString())
            RpcResult.Failure(null, e.status.code.toString())
        } catch (e: CancellationException) {
            logd(e.toString())
            throw e
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            logd(e.toString())
            RpcResult.Failure(null, e.toString())
        }
    }

    private fun defaultClientVersion(): Int = getPlatformService().getClientVersion()
    private fun defaultDeviceId(): String = getPlatformService().getDeviceId()
    /**
     * PlatformService is resolved from Koin's global context on every use, so Koin must be started
     * before any request or log call.
     */
    private fun getPlatformService(): PlatformService = GlobalContext.get().get<PlatformService>()
    private fun logd(message: String) = getPlatformService().logd(TAG, message)

    companion object {
        private const val TAG = "GrpcApiClient"
        private const val AGENT_MGR_PORT = 16889

        private val grpcClientPool = mutableMapOf<String, GrpcApiClient>()

        // Repeated calls with the same host and port return one shared instance. For example, host
        // "a" with the default port maps to the key "a:16889".
        fun getOrCreate(host: String, port: Int = AGENT_MGR_PORT): GrpcApiClient {
            val key = "$host:$port"
            return grpcClientPool.getOrPut(key) {
                GrpcApiClient(host, port)
            }
        }

        fun closeAll() {
            // It iterates over a copy because removeFromPool mutates the map. A shutdown failure
            // is ignored, but the client is still removed.
            grpcClientPool.values.toList().forEach { client ->
                try {
                    client.client.shutdown()
                } catch (_: Exception) {
                } finally {
                    removeFromPool(client.host, client.port, client)
                }
            }
        }

        private fun removeFromPool(host: String, port: Int, client: GrpcApiClient) {
            val key = "$host:$port"
            // The identity check keeps an already-closed instance from evicting a different client
            // that was later registered under the same key.
            if (grpcClientPool[key] === client) {
                grpcClientPool.remove(key)
            }
        }
    }

    fun close() {
        try {
            client.shutdown()
        } catch (e: Exception) {
            getPlatformService().logd(TAG, e.toString())
        } finally {
            removeFromPool(host, port, this)
        }
    }

    /**
     * Each call starts a new server stream, and it only begins when the returned flow is
     * collected.
     */
    fun downloadCloudSkill(request: DownloadCloudSkillRequest): Flow<CloudSkillTransferEvent> =
        sendServerStreamingRequest("DownloadCloudSkill") { service.DownloadCloudSkill(request) }

    fun uploadCloudSkill(request: UploadCloudSkillRequest): Flow<CloudSkillTransferEvent> =
        sendServerStreamingRequest("UploadCloudSkill") { service.UploadCloudSkill(request) }

    /**
     * Server streaming 请求，自动处理异常和 Dispatcher 切换。
     * 每次调用 gRPC 流方法返回的都是新实例，直接委托即可。
     */
    private fun <Response> sendServerStreamingRequest(
        methodName: String,
        grpcCall: () -> Flow<Response>,
    ): Flow<Response> = flow {
        logd("kmp server streaming request method=$methodName")
        try {
            emitAll(grpcCall())
        } catch (e: CancellationException) {
            logd("$methodName cancelled")
            throw e
        } catch (e: StatusRuntimeException) {
            currentCoroutineContext().ensureActive()
            val message = e.status.code.toString()
            logd("$methodName failed: $message")
            throw GrpcException(message)
        } catch (e: GrpcException) {
            throw e
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            // If an exception has no message, its toString() is used so the log and GrpcException
            // still carry text.
            val message = e.message ?: e.toString()
            logd("$methodName failed: $message")
            throw GrpcException(message)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 通用请求：编码请求负载并解析响应，失败时抛出 GrpcException
     */
    suspend fun <Req, Resp> sendRequest(
        apiId: RpcApiID,
        request: Req,
        requestMarshaller: GrpcMarshaller<Req>,
        responseMarshaller: GrpcMarshaller<Resp>,
    ): Resp = withContext(Dispatchers.IO) {
        val requestByteString = request.toPayloadByteString(requestMarshaller)
        val deviceId = defaultDeviceId()
        val clientVersion = defaultClientVersion()
        // A new random UUID is generated for each call to identify this request in the header and
        // the log.
        val requestId = Uuid.random().toString()
        when (val result = sendRequest<Resp>(apiId, requestByteString, responseMarshaller, deviceId, clientVersion, requestId)) {
            is RpcResult.Success -> result.response.payload.toRpcResult(responseMarshaller)
            else -> {
                getPlatformService().logd("GrpcApiClient", "grpc request failed: $result")
                // A Failure is thrown with its status and an empty message when msg is null; any
                // other non-success result throws with no status.
                if (result is RpcResult.Failure) {
                    throw GrpcException(result.msg ?: "", result.status)
                } else {
                    throw GrpcException("", null)
                }
            }
        }
    }
}
