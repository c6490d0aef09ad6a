/*
 * Sends requests to a robot agent over TCP, either as JSON on port 6868 or as protobuf through
 * AgentManagerSocketCompatClient. The JSON path builds an envelope with
 * AgentManagerJsonRequestBuilder and writes a 4-byte little-endian length followed by the UTF-8
 * bytes. It then reads a length-prefixed reply and parses it with Gson. A transport IOException or
 * a non-positive reply length becomes an empty string, which requestObj maps to
 * AgentResponseFailed. The protobuf overloads are thin wrappers that all end in
 * AgentManagerSocketCompatClient.request.
 */
package com.quameza.boosterpilot.utils.net

import booster.agent.manager.BoosterAgentManager
import booster.agent.base.BoosterAgentBase
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import com.google.protobuf.GeneratedMessageV3
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AgentUtil {
    const val ERROR_WRONG_ROBOT_STATUS: Int = 4
    private const val SERVER_PORT = 6868

    /**
     * Sends a JSON request to the agent and parses the reply into [AgentResponse].
     * An empty reply yields [AgentResponseFailed].
     */
    @JvmStatic
    suspend fun requestObj(
        ip: String,
        requestName: String,
        params: JSONObject?,
        agentReq: JSONObject? = null,
        timeout: Int = 8000
    ): AgentResponse {
        BLog.d("AgentUtil", "$ip, req: $requestName")
        val res = request(ip, requestName, params, agentReq, timeout)
        return if (res.isEmpty()) {
            AgentResponseFailed
        } else {
            // Reply keys map straight onto AgentResponse property names, such as
            // agent_manager_api_level. Malformed JSON makes Gson throw here.
            Gson().fromJson(res, AgentResponse::class.java)
        }
    }

    /**
     * Sends a protobuf request through [AgentManagerSocketCompatClient];
     * `T` is the expected generated result type.
     */
    suspend inline fun <reified T : GeneratedMessageV3> requestPb(
        ip: String,
        apiId: BoosterAgentBase.RpcApiID,
        requestBody: GeneratedMessageV3,
        timeoutMillis: Int = AgentManagerSocketCompatClient.DEFAULT_TIMEOUT_MS
    ): AgentManagerPbResult<T> {
        // The reified T supplies the Class the client uses to parse the reply.
        return AgentManagerSocketCompatClient.request(ip, apiId, requestBody, T::class.java, timeoutMillis.toLong())
    }

    /** [requestPb] as a Result: the response on success, else a failure carrying the error info. */
    suspend inline fun <reified T : GeneratedMessageV3> requestAgentManager(
        ip: String,
        apiId: BoosterAgentBase.RpcApiID,
        requestBody: GeneratedMessageV3,
        timeoutMillis: Int = AgentManagerSocketCompatClient.DEFAULT_TIMEOUT_MS
    ): Result<T> {
        val result = requestPb<T>(ip, apiId, requestBody, timeoutMillis)
        val response = result.response
        // Success needs both the flag and a non-null response. The failure message falls back to
        // the status name when errorInfo is null, and the original cause is kept.
        return if (result.isSuccess && response != null) Result.success(response)
        else Result.failure(IllegalStateException(result.errorInfo ?: result.status.name, result.cause))
    }

    suspend inline fun <reified T : GeneratedMessageV3> request(
        agentIp: String,
        api: BoosterAgentBase.RpcApiID,
        msg: GeneratedMessageV3,
        timeoutMs: Int = AgentManagerSocketCompatClient.DEFAULT_TIMEOUT_MS
    ): AgentManagerPbResult<T> = requestPb(agentIp, api, msg, timeoutMs)

    /**
     * Non-inline form for callers that pass the response Class explicitly; the Int timeout is
     * widened to Long.
     */
    suspend fun <T : GeneratedMessageV3> request(
        robotIp: String,
        api: BoosterAgentBase.RpcApiID,
        data: GeneratedMessageV3,
        responseType: Class<T>,
        timeoutMs: Int = AgentManagerSocketCompatClient.DEFAULT_TIMEOUT_MS
    ): AgentManagerPbResult<T> = AgentManagerSocketCompatClient.request(robotIp, api, data, responseType, timeoutMs.toLong())

    suspend fun <T : GeneratedMessageV3> requestViaAgentManagerSocket(
        ip: String,
        api: BoosterAgentBase.RpcApiID,
        data: GeneratedMessageV3,
        responseType: Class<T>,
        timeoutMs: Int = AgentManagerSocketCompatClient.DEFAULT_TIMEOUT_MS
    ): AgentManagerPbResult<T> = request(ip, api, data, responseType, timeoutMs)

    /**
     * T is inferred from the declared return type, so the reply is parsed as
     * GetActiveAgentResponse.
     */
    suspend fun getActiveAgent(ip: String): AgentManagerPbResult<BoosterAgentManager.GetActiveAgentResponse> =
        requestPb(ip, BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT, BoosterAgentManager.GetActiveAgentRequest.newBuilder().build())

    @JvmStatic
    private suspend fun request(
        ip: String,
        requestName: String,
        params: JSONObject?,
        agentReq: JSONObject? = null,
        timeout: Int = 8000
    ): String {
        val request = AgentManagerJsonRequestBuilder.buildEnvelope(requestName, params, agentReq)
        // The length header counts bytes, not characters: a two-character Chinese string encodes
        // to 6 UTF-8 bytes.
        val requestBytes = request.encodeToByteArray()

        return withContext(Dispatchers.IO) {
            val socket = Socket()
            // The connect timeout is fixed at 5000 ms whatever timeout is. connect sits outside
            // the try, so its failures reach the caller as exceptions instead of an empty reply.
            socket.connect(InetSocketAddress(ip, SERVER_PORT), 5000)

            // soTimeout bounds each blocking read. When it expires, a SocketTimeoutException (an
            // IOException) is raised and the call yields an empty reply.
            socket.soTimeout = timeout

            val outputStream = DataOutputStream(socket.getOutputStream())
            val inputStream = DataInputStream(socket.getInputStream())
            var res: String
            try {
                // 发送数据到服务端
                writeIntLittleEndian(outputStream, requestBytes.size) // 4字节小端序
                outputStream.write(requestBytes)
                outputStream.flush()

                val readSize = readIntLittleEndian(inputStream)
                BLog.d("AgentUtil", "$requestName, read size：$readSize")

                // A zero or negative length gives an empty reply. This includes any header whose
                // top byte is 0x80 or more.
                res = if (readSize > 0) {
                    val resultBuf = readPayload(inputStream, readSize)
                    String(resultBuf)
                } else ""
            } catch (e: IOException) {
                BLog.e("AgentUtil", "Agent request failed", e)
                res = ""
            } finally {
                outputStream.close()
                inputStream.close()
                socket.close()
            }
            return@withContext res
        }
    }

    /**
     * Loops because read may return fewer bytes than asked. For size 20000 the calls ask for at
     * most 8192, 8192 and then 3616 bytes. A stream end before that throws EOFException.
     */
    private fun readPayload(inStream: DataInputStream, size: Int): ByteArray {
        val chunk = ByteArray(8192)
        val out = ByteArrayOutputStream(minOf(size, chunk.size))
        var remaining = size
        while (remaining > 0) {
            val n = inStream.read(chunk, 0, minOf(remaining, chunk.size))
            if (n < 0) throw EOFException()
            out.write(chunk, 0, n)
            remaining -= n
        }
        return out.toByteArray()
    }

    /**
     * Byte 0 is least significant. Masking with 0xFF stops sign extension, so bytes 10 01 00 00
     * give 0x0110 = 272.
     */
    fun readIntLittleEndian(inStream: DataInputStream): Int {
        val headBuffer = ByteArray(4)
        inStream.readFully(headBuffer, 0, 4)
        return ((headBuffer[0].toInt() and 0xFF) or
                (headBuffer[1].toInt() and 0xFF shl 8) or
                (headBuffer[2].toInt() and 0xFF shl 16) or
                (headBuffer[3].toInt() and 0xFF shl 24))
    }

    /**
     * Writes the low byte first. OutputStream.write keeps only the low 8 bits, so 300 (0x012C)
     * goes out as 2C 01 00 00.
     */
    fun writeIntLittleEndian(os: OutputStream, value: Int) {
        os.write(value and 0xFF)
        os.write((value shr 8) and 0xFF) // 第二个字节
        os.write((value shr 16) and 0xFF) // 第三个字节
        os.write((value shr 24) and 0xFF) // 第四个字节
    }
}
