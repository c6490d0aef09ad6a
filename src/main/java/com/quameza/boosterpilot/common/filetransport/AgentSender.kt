/*
 * Sends file upload and download commands to an agent over gRPC and hands the decoded replies back
 * through an RpcCallback. Each public request method builds a typed protobuf message and passes it
 * to sendAgentRequest. That method wraps the message in an RpcRequest with a header, calls the
 * agent on a cached plaintext channel to port 16889 from an IO coroutine, and posts the outcome to
 * the main thread. getResponse picks the reply type from the API id. The channel, its address and
 * the coroutine scope are shared by all calls until close tears them down.
 */
package com.quameza.boosterpilot.common.filetransport

import android.os.Handler
import android.os.Looper

import booster.agent.base.BoosterAgentBase.OperationStatus
import booster.agent.base.BoosterAgentBase.RpcApiID
import booster.agent.base.BoosterAgentBase.RpcRequest
import booster.agent.base.BoosterAgentBase.RpcRequestHeader
import booster.agent.base.BoosterAgentBase.RpcResponse
import booster.agent.common.BoosterAgentCommon.CryptographicAlgorithm
import booster.agent.manager.AgentMgrGrpcGrpcKt.AgentMgrGrpcCoroutineStub
import booster.agent.manager.BoosterAgentManager
import booster.agent.manager.BoosterAgentManager.FileDownloadCreateResponse
import booster.agent.manager.BoosterAgentManager.FileDownloadReadResponse
import booster.agent.manager.BoosterAgentManager.FileDownloadType
import booster.agent.manager.BoosterAgentManager.FileUploadCreateResponse
import booster.agent.manager.BoosterAgentManager.FileUploadStatusResponse
import booster.agent.manager.BoosterAgentManager.FileUploadWriteResponse

import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.global.Version
import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3

import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.okhttp.OkHttpChannelBuilder

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AgentSender {

    @Volatile
    private var channel: ManagedChannel? = null
    @Volatile
    private var channelIp: String? = null
    /**
     * Every RpcCallback invocation is posted through this handler, so onResponse and onFailure
     * always run on the main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * The SupervisorJob keeps one failed request coroutine from cancelling the other requests in
     * flight.
     */
    val senderScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Cancels the scope before dropping the channel. Launches on a cancelled scope do not run
     * their body, so requests made after this get no callback.
     */
    fun close() {
        senderScope.cancel()
        try {
            channel?.shutdownNow()
            channel = null
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to close channel", e)
        }
    }

    /**
     * Asks for dataLength bytes starting at offset of the file identified by its full hash, with
     * the configurable deadline.
     */
    fun download(ip: String,
        hash: String, offset: Long, dataLength: Int, downloadType: BoosterAgentManager.FileDownloadType, rpcCallback: RpcCallback, timeout: Long = 20000L) {
        val request = BoosterAgentManager.FileDownloadReadRequest.newBuilder()
            .setFullFileHashValue(hash)
            .setOffset(offset)
            .setDataLength(dataLength)
            .build()

        sendAgentRequest(apiId = RpcApiID.RPC_API_ID_FILE_DOWNLOAD_READ, reqBody = request, rpcCallback = rpcCallback, timeout = timeout,ip)
    }

    // Reuses the plaintext channel until it has been shut down or terminated, or the address changes
    fun getChannel(ip:String): ManagedChannel {
        // Changing from one address to another shuts the old channel down gracefully, so calls
        // already running on it may finish, then builds a new one for the new address.
        if (channel == null || channel?.isShutdown == true || channel?.isTerminated == true || channelIp != ip) {
            channel?.shutdown()
            channel = OkHttpChannelBuilder.forAddress(ip, 16889)
                .usePlaintext()
                .build()
            channelIp = ip
        }
        return channel!!
    }

    /**
     * A new stub is created per call, but it wraps the shared channel from getChannel.
     */
    fun getStub(ip:String): AgentMgrGrpcCoroutineStub {
        return AgentMgrGrpcCoroutineStub(getChannel(ip))
    }

    /**
     * Asks the agent about an upload identified by name, size and full-file hash. The hash
     * algorithm defaults to MD5.
     */
    fun getUploadStatus(filename: String, totalSize: Long, hashValue: String, rpcCallback: RpcCallback,ip:String, hashAlgorithm: CryptographicAlgorithm = CryptographicAlgorithm.ALGORITHM_MD5) {

        val request = BoosterAgentManager.FileUploadStatusRequest.newBuilder()
            .setFilename(filename)
            .setTotalSize(totalSize)
            .setHashAlgorithm(hashAlgorithm)
            .setFullFileHashValue(hashValue)
            .build()

        sendAgentRequest(apiId = RpcApiID.RPC_API_ID_FILE_UPLOAD_STATUS, reqBody = request, rpcCallback = rpcCallback,ip=ip)
    }

    /**
     * Asks the agent to prepare a download of the target with this identifier and type.
     */
    fun requestToDownload(ip:String,id:String,downloadType: BoosterAgentManager.FileDownloadType, rpcCallback: RpcCallback) {

        val request = BoosterAgentManager.FileDownloadCreateRequest.newBuilder()
            .setTargetIdentifier(id)
            .setTargetType(downloadType)
            .build()

        sendAgentRequest(apiId = RpcApiID.RPC_API_ID_FILE_DOWNLOAD_CREATE, reqBody = request, rpcCallback = rpcCallback,ip=ip)
    }

    /**
     * Opens an upload by declaring name, total size, extension and full-file hash. The hash
     * algorithm defaults to MD5.
     */
    fun requestToUpload(fileName: String, fileSize: Long, hashValue: String, extension: String, rpcCallback: RpcCallback,ip:String, hashAlgorithm: CryptographicAlgorithm = CryptographicAlgorithm.ALGORITHM_MD5) {

        val request = BoosterAgentManager.FileUploadCreateRequest.newBuilder()
            .setFilename(fileName)
            .setTotalSize(fileSize)
            .setHashAlgorithm(hashAlgorithm)
            .setFullFileHashValue(hashValue)
            .setFileExtension(extension)
            .build()

        sendAgentRequest(apiId = RpcApiID.RPC_API_ID_FILE_UPLOAD_CREATE, reqBody = request, rpcCallback = rpcCallback,ip=ip)
    }

    /**
     * Returns at once: the call, error mapping and reply decoding all happen in a coroutine on
     * senderScope. Each outcome ends in exactly one posted callback.
     */
    fun sendAgentRequest(apiId: RpcApiID, reqBody: GeneratedMessageV3, rpcCallback: RpcCallback, timeout: Long = 20000L,ip:String) {
        senderScope.launch(Dispatchers.IO) {
            try {
                // A fresh random id goes into the header of each request.
                val requestId = UUID.randomUUID().toString()

                var stub = getStub(ip)
                // withDeadlineAfter returns a new stub whose deadline starts now. With the 20000
                // ms default, a call still pending after 20 s fails with DEADLINE_EXCEEDED, which
                // sets both isNetworkError and isTimeoutError.
                stub = stub
                    .withDeadlineAfter(timeout, TimeUnit.MILLISECONDS)

                val header = RpcRequestHeader.newBuilder()
                    .setApiId(apiId)
                    .setClientVersion(1)
                    .setDeviceId(AppIdHelper.appId)
                    .setRequestId(requestId)
                    .build()

                val request = RpcRequest.newBuilder()
                    .setHeader(header)
                    .setPayload(reqBody.toByteString())
                    .build()

                val response: RpcResponse
                try {
                    response = stub.rpcRequest(request)
                } catch (e: StatusException) {
                    val statusCode = e.status.code
                    BLog.e(TAG, "sendAgentRequest failed reason: $statusCode msg: ${e.message}")

                    // UNAVAILABLE and INVALID_ARGUMENT are both reported as a client-side "Robot
                    // is not connected" error. UNAVAILABLE gives network true and timeout false,
                    // while INVALID_ARGUMENT gives both false.
                    if (statusCode == Status.Code.UNAVAILABLE || statusCode == Status.Code.INVALID_ARGUMENT) {
                        uiHandler.post {
                            rpcCallback.onFailure(
                                RpcException(
                                    message = "Robot is not connected",
                                    isClientError = true,
                                    isNetworkError = isNetworkError(statusCode), isTimeoutError = isTimeoutError(statusCode)
                                )
                            )
                        }
                    } else {
                        // Any other status code, such as DEADLINE_EXCEEDED, is passed on with the
                        // gRPC exception's own message.
                        uiHandler.post {
                            rpcCallback.onFailure(
                                RpcException(
                                    e.message,
                                    isNetworkError = isNetworkError(statusCode), isTimeoutError = isTimeoutError(statusCode)
                                )
                            )
                        }
                    }
                    // Stops here so no header or payload is read from a response that never
                    // arrived.
                    return@launch
                }

                // The global server version is updated from every response that arrives, before
                // its operation status is checked.
                Version.SERVER_VERSION = response.header.serverVersion
                val status = response.header.operationStatus
                BLog.e(
                    TAG,
                    "sendAgentRequest status: " + status + "　" + response.header.errorInfo
                )

                // A successful status alone is not enough: getResponse must also return a reply,
                // or the caller gets a parse failure carrying the numeric operation status.
                uiHandler.post {
                    if (status == OperationStatus.OPERATION_STATUS_SUCCESS) {
                        val reply = getResponse(apiId, response)
                        if (reply != null) {
                            rpcCallback.onResponse(reply)
                        } else {
                            rpcCallback.onFailure(
                                RpcException(
                                    "Failed to parse response",
                                    statusCode = response.header.operationStatusValue
                                )
                            )
                        }
                    } else {
                        rpcCallback.onFailure(
                            RpcException(
                                "operationStatus failed",
                                statusCode = response.header.operationStatusValue
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Catches everything outside the StatusException path, such as failures while
                // building the channel or header. That includes the cancellation thrown when close
                // cancels the scope during a call. Only the exception message is reported.
                uiHandler.post {
                    rpcCallback.onFailure(
                        RpcException(
                            e.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Writes one chunk at offset into the upload identified by hashValue. dataLength is sent as
     * given and is not compared with chunkData.size.
     */
    fun uploadFile(hashValue: String, offset: Long, dataLength: Int, chunkData: ByteArray, rpcCallback: RpcCallback,ip:String, timeout: Long = 20000L) {

        val requestBuilder = BoosterAgentManager.FileUploadWriteRequest.newBuilder()
            .setFullFileHashValue(hashValue)
            .setOffset(offset)
            .setDataLength(dataLength)

        // ByteString.copyFrom copies the array, so the caller may reuse chunkData once this
        // returns.
        requestBuilder.chunkData = ByteString.copyFrom(chunkData)

        sendAgentRequest(RpcApiID.RPC_API_ID_FILE_UPLOAD_WRITE, requestBuilder.build(), rpcCallback, timeout,ip)
    }

    companion object {
        const val TAG = "AgentSender"
    }
}

/**
 * Decodes the payload with the response type that matches the API id. Unknown ids and payloads
 * that fail to parse both give null, and sendAgentRequest reports either as "Failed to parse
 * response".
 */
fun getResponse(apiId: RpcApiID, response: RpcResponse): GeneratedMessageV3? {
    var reply: GeneratedMessageV3? = null
    try {
        reply = when (apiId) {
            RpcApiID.RPC_API_ID_FILE_UPLOAD_CREATE -> FileUploadCreateResponse.parseFrom(response.payload)
            RpcApiID.RPC_API_ID_FILE_UPLOAD_WRITE -> FileUploadWriteResponse.parseFrom(response.payload)
            RpcApiID.RPC_API_ID_FILE_UPLOAD_STATUS -> FileUploadStatusResponse.parseFrom(response.payload)
            RpcApiID.RPC_API_ID_FILE_DOWNLOAD_CREATE -> FileDownloadCreateResponse.parseFrom(response.payload)
            RpcApiID.RPC_API_ID_FILE_DOWNLOAD_READ -> FileDownloadReadResponse.parseFrom(response.payload)
            RpcApiID.UNRECOGNIZED, RpcApiID.RPC_API_ID_UNKNOWN -> null
            else -> null
        }
    } catch (e: java.lang.Exception) {
        BLog.e("AgentSender", "Failed to parse agent response", e)
    }
    return reply
}

/**
 * Both an unreachable agent and a missed deadline count as network errors.
 */
private fun isNetworkError(statusCode: Status.Code): Boolean {
    return (statusCode == Status.Code.UNAVAILABLE || statusCode == Status.Code.DEADLINE_EXCEEDED)
}

/**
 * Only a missed deadline counts as a timeout, so every timeout is also a network error.
 */
private fun isTimeoutError(statusCode: Status.Code): Boolean {
    return statusCode == Status.Code.DEADLINE_EXCEEDED
}
