/*
 * Sends skill requests to the agent over gRPC, reading the agent IP from robotService on each call
 * and getting a client through GrpcApiClient.getOrCreate. Cloud upload and download return cold
 * flows through one shared wrapper, which turns every failure except cancellation into a
 * GrpcException. Library operations suspend for a single response and unpack its result variant
 * through parseResult. Their failures are logged via platformService and returned as null.
 */
package com.quameza.kmp.api.feature.skill.data.datasource

import booster.agent.base.RpcApiID
import booster.agent.manager.DownloadCloudSkillRequest
import booster.agent.manager.SkillLibraryOperationRequest
import booster.agent.manager.SkillLibraryOperationRequestInternal
import booster.agent.manager.SkillLibraryOperationResponse
import booster.agent.manager.SkillLibraryOperationResponseInternal
import booster.agent.manager.UploadCloudSkillRequest
import booster.agent.manager.invoke
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import com.quameza.kmp.internal.net.rpc.GrpcApiClient
import com.quameza.kmp.internal.net.rpc.GrpcException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

class SkillRemoteDataSource(
    private val robotService: RobotService,
    private val platformService: PlatformService
) {
    companion object {
        private const val TAG = "SkillRemoteDataSource"
    }

    /**
     * This returns a cold flow, so nothing is sent until it is collected.
     */
    fun downloadCloudSkill(request: DownloadCloudSkillRequest) =
        sendCloudSkillTransferRequest("DownloadCloudSkill") { client ->
            client.downloadCloudSkill(request)
        }

    fun uploadCloudSkill(request: UploadCloudSkillRequest) =
        sendCloudSkillTransferRequest("UploadCloudSkill") { client ->
            client.uploadCloudSkill(request)
        }

    // 按 agent IP 获取客户端并转发传输流，非取消类异常统一转换为 GrpcException
    private fun <Resp> sendCloudSkillTransferRequest(
        methodName: String,
        request: (GrpcApiClient) -> Flow<Resp>
    ): Flow<Resp> = flow {
        // The IP is read at collection time, so collecting again uses whatever address
        // robotService reports then.
        val agentIp = robotService.getAgentIp()
        if (agentIp.isNullOrEmpty()) {
            // This is thrown inside the flow, so it reaches the catch below and is passed on
            // unchanged.
            throw GrpcException("agent ip is empty")
        }

        emitAll(request(GrpcApiClient.getOrCreate(agentIp)))
    }.catch { throwable ->
        if (throwable is CancellationException) {
            throw throwable
        }
        val message = throwable.message ?: "unknown grpc exception"
        if (throwable is GrpcException) {
            throw throwable
        }
        // Any other failure is rewrapped; for example, an exception with a null message becomes
        // GrpcException("unknown grpc exception").
        throw GrpcException(message)
    }

    // 统一 Result 解析：按结果类型提取其中的值
    fun parseResult(result: SkillLibraryOperationResponse.Result?): Any? {
        // Returns the payload of the listed variants; any other variant gives null, the same as a
        // null result.
        return when (result) {
            is SkillLibraryOperationResponse.Result.List -> result.value
            is SkillLibraryOperationResponse.Result.Get -> result.value
            is SkillLibraryOperationResponse.Result.UpdateBasicInfo -> result.value
            is SkillLibraryOperationResponse.Result.Duplicate -> result.value
            is SkillLibraryOperationResponse.Result.LinkAgent -> result.value
            is SkillLibraryOperationResponse.Result.ListAgentLinks -> result.value
            is SkillLibraryOperationResponse.Result.ImportPackageWithHash -> result.value
            is SkillLibraryOperationResponse.Result.PrepareCloudSkillUpload -> result.value
            null -> null
            else -> null
        }
    }

    // 发送 SkillLibraryOperation 请求到 agent
    suspend fun sendSkillGrpcRequest(req: SkillLibraryOperationRequest.Request): Any? {
        // Without an agent IP no request is attempted, and the caller gets the same null as a
        // failed call.
        val agentIp = robotService.getAgentIp()
        if (agentIp.isNullOrEmpty()) {
            return null
        }

        val client = GrpcApiClient.getOrCreate(agentIp)
        return try {
            val skillLibraryOperationRsp: SkillLibraryOperationResponse = client.sendRequest(
                RpcApiID.SKILL_LIBRARY_OPERATION,
                SkillLibraryOperationRequest { request = req },
                SkillLibraryOperationRequestInternal.MARSHALLER,
                SkillLibraryOperationResponseInternal.MARSHALLER
            )
            // When parseResult gives null, the whole response is returned instead, so callers
            // receive Any? and must check its type.
            parseResult(skillLibraryOperationRsp.result) ?: skillLibraryOperationRsp
        } catch (e: CancellationException) {
            // Rethrown so the generic Exception catch below does not swallow coroutine
            // cancellation.
            throw e
        } catch (e: GrpcException) {
            // Failures are only logged, and null tells the caller nothing about which error
            // happened.
            platformService.logd(TAG, e.message.orEmpty())
            null
        } catch (e: Exception) {
            platformService.logd(TAG, e.message ?: "unknown grpc exception")
            null
        }
    }
}
