/*
 * Sends three kinds of protobuf RPC to an agent manager reached by IP: clock (NTP) measurements,
 * creation of scheduled actions, and status queries for those actions. Each public suspend method
 * builds a request, passes it to the inherited sendAgentRequest with an RpcCallback, and suspends
 * until that callback supplies either a typed response or an RpcException. The result is a pair in
 * which exactly one side is non-null. parseAgentResponse turns raw payloads into the typed
 * messages that the callbacks then cast. For schedule creation, the action payload is either a
 * legacy raw-body form or a strong-typed form, chosen by the agent manager's API level for that
 * IP.
 */
package com.quameza.boosterpilot.features.group.agentmgr

import booster.agent.base.BoosterAgentBase.RpcApiID
import booster.agent.base.BoosterAgentBase.RpcResponse
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentApi.AgentUiRequest
import booster.agent.manager.BoosterAgentApi.OnComponentClickRequest
import booster.agent.manager.BoosterAgentManager
import booster.agent.manager.BoosterAgentManager.MonoClockType
import booster.agent.manager.BoosterAgentManager.NtpMeasureRequest
import booster.agent.manager.BoosterAgentManager.NtpMeasureResponse
import booster.agent.manager.BoosterAgentManager.OrchestrationOperationRequest
import booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest
import booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse
import booster.agent.manager.BoosterAgentManager.ScheduleActionStatusRequest
import booster.agent.manager.BoosterAgentManager.ScheduleActionStatusResponse
import booster.agent.manager.BoosterAgentManager.ScheduledActionPayload
import booster.agent.manager.BoosterAgentManager.ScheduledActionType
import booster.agent.manager.BoosterAgentManager.SendToAgentRequest

import com.quameza.boosterpilot.common.network.BaseAgentMgrRpcSender
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

/**
 * tokenProvider maps a target IP to the token that resolveToken hands back to the base sender, so
 * callers can supply per-device tokens without subclassing.
 */
class GroupAgentScheduleSender(
    private val tokenProvider: (String) -> String = { "" }
) : BaseAgentMgrRpcSender() {

    companion object {
        private const val TAG = "GroupAgentSender"
        private const val MAX_ACTION_BODY_LOG_CHARS = 2048
    }

    override fun logTag(): String = TAG

    // A null result covers both API ids this sender does not handle and payloads that fail to
    // parse; parse failures are logged here and not rethrown.
    override fun parseAgentResponse(
        apiId: RpcApiID,
        response: RpcResponse
    ): GeneratedMessageV3? = try {
        // Each id maps to the response type that its matching suspend method casts to in
        // onResponse, so an RPC added without an entry here produces no typed response for its
        // callback.
        when (apiId) {
            RpcApiID.RPC_API_ID_NTP_MEASURE -> NtpMeasureResponse.parseFrom(response.payload)
            RpcApiID.RPC_API_ID_SCHEDULE_ACTION_CREATE -> ScheduleActionCreateResponse.parseFrom(response.payload)
            RpcApiID.RPC_API_ID_SCHEDULE_ACTION_STATUS -> ScheduleActionStatusResponse.parseFrom(response.payload)
            else -> null
        }
    } catch (e: Exception) {
        BLog.e(TAG, "Failed to parse agent manager response", e)
        null
    }

    fun prepareAgentMgrChannel(ip: String) {
        prepareChannel(ip)
    }

    // Delegates to the constructor lambda on every call, so the token can change between requests
    // to the same IP.
    override fun resolveToken(ip: String): String = tokenProvider(ip)

    // Wraps NtpMeasureRequest in the same callback-to-coroutine bridge used by the other RPC
    // methods; timeout is passed through unchanged to sendAgentRequest.
    suspend fun ntpMeasure(
        measureId: String,
        sequence: Int,
        clockType: MonoClockType,
        ip: String,
        timeout: Long = 20000
    ): Pair<NtpMeasureResponse?, RpcException?> {
        BLog.d(TAG, "ntpMeasure measureId=$measureId sequence=$sequence clockType=$clockType ip=$ip")
        val request = NtpMeasureRequest.newBuilder()
            .setMeasureId(measureId)
            .setSequence(sequence)
            .setClockType(clockType)
            .build()
        // Resuming a continuation twice throws IllegalStateException, so the AtomicBoolean guard
        // is what keeps a late failure after a response, or the reverse, from crashing.
        return suspendCancellableCoroutine<Pair<NtpMeasureResponse?, RpcException?>> { cont ->
            // Only the first callback resumes the coroutine
            val done = AtomicBoolean(false)
            val cb = object : RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    // A response of any other message type becomes (null, RpcException) instead of
                    // a ClassCastException, so callers only need to check the pair.
                    val parsed = (rpcResponse as? NtpMeasureResponse)?.let { it to null }
                        ?: (null to RpcException("Failed to parse response"))
                    if (done.compareAndSet(false, true)) cont.resume(parsed)
                }
                override fun onFailure(e: RpcException) {
                    if (done.compareAndSet(false, true)) cont.resume(null to e)
                }
            }
            sendAgentRequest(RpcApiID.RPC_API_ID_NTP_MEASURE, request, cb, timeout, ip)
        }
    }

    suspend fun scheduleCallCreate(
        scheduleId: String,
        clockEpochId: String,
        targetRobotMonoNs: Long,
        minLeadTimeMs: Int,
        actionType: ScheduledActionType,
        actionBodyUtf8: String,
        orchestrationOperationRequest: OrchestrationOperationRequest? = null,
        ip: String,
        timeout: Long = 20000
    ): Pair<ScheduleActionCreateResponse?, RpcException?> {
        // The API level is read only for the log line below; the payload mode is decided by the
        // boolean check on the next line.
        val agentManagerApiLevel = AgentManagerSocketCompatClient.getAgentManagerApiLevel(ip)
        val useStrongTypedPayload = AgentManagerSocketCompatClient.isAgentManagerApiLevelAtLeast(ip)
        // Building can fail with JSONException, IllegalArgumentException or IllegalStateException
        // (from error). Any of these returns an error pair before anything is sent over the
        // channel.
        val payload = try {
            buildScheduledActionPayload(
                actionType = actionType,
                actionBodyUtf8 = actionBodyUtf8,
                shouldUseStrongTypedPayload = useStrongTypedPayload,
                orchestrationOperationRequest = orchestrationOperationRequest
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being turned
            // into an ordinary error pair by the broad catch below.
            throw e
        } catch (e: Exception) {
            BLog.e(TAG, "scheduleCallCreate build payload failed", e)
            // e.message may be null, so the returned RpcException can carry no message.
            return null to RpcException(e.message)
        }
        val request = ScheduleActionCreateRequest.newBuilder()
            .setScheduleId(scheduleId)
            .setClockEpochId(clockEpochId)
            .setTargetRobotMonoNs(targetRobotMonoNs)
            .setAction(payload)
            .build()
        // Only the body length is logged, not its contents, which keeps arbitrarily large action
        // bodies out of the log.
        BLog.d(
            TAG,
            "scheduleCallCreate → send ip=$ip scheduleId=$scheduleId clockEpochId=$clockEpochId " +
                "targetRobotMonoNs=$targetRobotMonoNs minLeadTimeMs=$minLeadTimeMs actionType=$actionType " +
                "agentManagerApiLevel=$agentManagerApiLevel " +
                "payloadMode=${if (useStrongTypedPayload) "strong_typed" else "legacy"} " +
                "actionBodyUtf8=len:${actionBodyUtf8.length}"
        )
        val pair = suspendCancellableCoroutine<Pair<ScheduleActionCreateResponse?, RpcException?>> { cont ->
            // Only the first callback resumes the coroutine
            val done = AtomicBoolean(false)
            val cb = object : RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val parsed = (rpcResponse as? ScheduleActionCreateResponse)?.let { it to null }
                        ?: (null to RpcException("Failed to parse response"))
                    if (done.compareAndSet(false, true)) cont.resume(parsed)
                }
                override fun onFailure(e: RpcException) {
                    if (done.compareAndSet(false, true)) cont.resume(null to e)
                }
            }
            sendAgentRequest(RpcApiID.RPC_API_ID_SCHEDULE_ACTION_CREATE, request, cb, timeout, ip)
        }
        // Logs either the server's accept or reject fields or the RPC error; the pair is returned
        // unchanged in both cases.
        pair.first?.let { resp ->
            BLog.d(
                TAG,
                "scheduleCallCreate ← recv ip=$ip scheduleId=${resp.scheduleId} " +
                    "accepted=${resp.accepted} state=${resp.state} rejectReason=${resp.rejectReason} " +
                    "rejectMessage=${resp.rejectMessage} clockEpochId=${resp.clockEpochId} " +
                    "targetRobotMonoNs=${resp.targetRobotMonoNs} serverRecvMonoNs=${resp.serverRecvMonoNs}"
            )
        } ?: BLog.d(
            TAG,
            "scheduleCallCreate ← recv ip=$ip response=null rpcError=${pair.second?.message}"
        )
        return pair
    }

    // With shouldUseStrongTypedPayload false, the body is sent opaque; with true, it is parsed and
    // validated on this side before sending.
    private fun buildScheduledActionPayload(
        actionType: ScheduledActionType,
        actionBodyUtf8: String,
        shouldUseStrongTypedPayload: Boolean,
        orchestrationOperationRequest: OrchestrationOperationRequest?
    ): ScheduledActionPayload {
        return if (shouldUseStrongTypedPayload) {
            buildStrongTypedScheduledActionPayload(
                actionType = actionType,
                actionBodyUtf8 = actionBodyUtf8,
                orchestrationOperationRequest = orchestrationOperationRequest
            )
        } else {
            buildLegacyScheduledActionPayload(
                actionType = actionType,
                actionBodyUtf8 = actionBodyUtf8
            )
        }
    }

    // Accepts any action type and copies the string as UTF-8 bytes without validating it, leaving
    // interpretation to the receiver.
    private fun buildLegacyScheduledActionPayload(
        actionType: ScheduledActionType,
        actionBodyUtf8: String
    ): ScheduledActionPayload {
        return ScheduledActionPayload.newBuilder()
            .setActionType(actionType)
            .setActionBody(ByteString.copyFromUtf8(actionBodyUtf8))
            .build()
    }

    // Only SCHEDULED_ACTION_TYPE_SERVER_CALL is supported; every other type reaches error() and
    // surfaces as an error pair in scheduleCallCreate.
    private fun buildStrongTypedScheduledActionPayload(
        actionType: ScheduledActionType,
        actionBodyUtf8: String,
        orchestrationOperationRequest: OrchestrationOperationRequest?
    ): ScheduledActionPayload {
        return when (actionType) {
            ScheduledActionType.SCHEDULED_ACTION_TYPE_SERVER_CALL -> {
                // A non-null orchestration request takes precedence, and the labelled-free return
                // exits the whole function, so actionBodyUtf8 is ignored in that case.
                orchestrationOperationRequest?.let { request ->
                    return buildStrongTypedOrchestrationScheduledActionPayload(request)
                }

                // Expected shape, for example
                // {"request":"send_to_agent","params":{"agent_id":"a1"},"agent_req":{"event":"on_component_click","component_id":"c1","state":1}};
                // note that agent_req sits at the top level beside params, not inside it. Invalid
                // JSON throws JSONException here.
                val json = JSONObject(actionBodyUtf8)
                val request = json.optString("request")
                if (request != "send_to_agent") {
                    throw IllegalArgumentException("ScheduledActionPayload only supports send_to_agent")
                }
                // optJSONObject returns null both when the key is absent and when it holds a
                // non-object value, and either case is rejected.
                val params = json.optJSONObject("params")
                    ?: throw IllegalArgumentException("send_to_agent params is missing")
                val agentReq = json.optJSONObject("agent_req")
                    ?: throw IllegalArgumentException("send_to_agent agent_req is missing")
                val event = agentReq.optString("event")
                if (event != "on_component_click") {
                    throw IllegalArgumentException("ScheduledActionPayload only supports on_component_click")
                }
                // A missing agent_id or component_id is not rejected here, and a missing or
                // non-numeric state becomes -1.
                ScheduledActionPayload.newBuilder()
                    .setSendToAgent(
                        SendToAgentRequest.newBuilder()
                            .setAgentId(params.optString("agent_id"))
                            .setAgentReq(
                                AgentUiRequest.newBuilder()
                                    .setOnComponentClick(
                                        OnComponentClickRequest.newBuilder()
                                            .setComponentId(agentReq.optString("component_id"))
                                            .setState(agentReq.optInt("state", -1))
                                            .build()
                                    )
                                    .build()
                            )
                            .build()
                    )
                    .build()
            }

            else -> error("unsupported schedule action type: $actionType")
        }
    }

    // Queries the receiver-side state of an earlier schedule by its scheduleId, using the same
    // one-shot callback bridge as the other methods.
    suspend fun scheduleCallStatus(
        scheduleId: String,
        ip: String,
        timeout: Long = 20000
    ): Pair<ScheduleActionStatusResponse?, RpcException?> {
        BLog.d(TAG, "scheduleCallStatus → send scheduleId=$scheduleId ip=$ip")
        val request = ScheduleActionStatusRequest.newBuilder()
            .setScheduleId(scheduleId)
            .build()
        val pair = suspendCancellableCoroutine<Pair<ScheduleActionStatusResponse?, RpcException?>> { cont ->
            // Only the first callback resumes the coroutine
            val done = AtomicBoolean(false)
            val cb = object : RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val parsed = (rpcResponse as? ScheduleActionStatusResponse)?.let { it to null }
                        ?: (null to RpcException("Failed to parse response"))
                    if (done.compareAndSet(false, true)) cont.resume(parsed)
                }
                override fun onFailure(e: RpcException) {
                    if (done.compareAndSet(false, true)) cont.resume(null to e)
                }
            }
            sendAgentRequest(RpcApiID.RPC_API_ID_SCHEDULE_ACTION_STATUS, request, cb, timeout, ip)
        }
        // On success, logs the timing fields (accepted, actual fire, fire error, duration)
        // together with the result code; otherwise, logs the requested scheduleId and the RPC
        // error.
        pair.first?.let { resp ->
            BLog.d(
                TAG,
                "scheduleCallStatus ← recv ip=$ip scheduleId=${resp.scheduleId} state=${resp.state} " +
                    "clockEpochId=${resp.clockEpochId} targetRobotMonoNs=${resp.targetRobotMonoNs} " +
                    "acceptedRobotMonoNs=${resp.acceptedRobotMonoNs} actualFireRobotMonoNs=${resp.actualFireRobotMonoNs} " +
                    "fireErrorUs=${resp.fireErrorUs} actionDurationUs=${resp.actionDurationUs} " +
                    "resultCode=${resp.resultCode} resultMessage=${resp.resultMessage}"
            )
        } ?: BLog.d(
            TAG,
            "scheduleCallStatus ← recv ip=$ip scheduleId=$scheduleId response=null rpcError=${pair.second?.message}"
        )
        return pair
    }
}

/**
 * Top-level, so it can be called without a sender instance. It accepts only a request whose
 * agent_req is set and whose operation is SHADOW_ORCH_EXECUTE, otherwise it throws
 * IllegalArgumentException. The request is then wrapped as the payload without copying or altering
 * its fields.
 */
fun buildStrongTypedOrchestrationScheduledActionPayload(
    request: BoosterAgentManager.OrchestrationOperationRequest
): BoosterAgentManager.ScheduledActionPayload {
    if (!request.hasAgentReq()) {
        throw IllegalArgumentException("orchestration_operation agent_req is missing")
    }
    // operationCase reports which field of the oneof is set; any other operation, including one
    // with no operation set, is rejected.
    if (request.agentReq.operationCase != BoosterAgentApi.AgentOrchestrationRequest.OperationCase.SHADOW_ORCH_EXECUTE) {
        throw IllegalArgumentException("ScheduledActionPayload orchestration_operation only supports shadow_orch_execute")
    }
    return BoosterAgentManager.ScheduledActionPayload.newBuilder()
        .setOrchestrationOperation(request)
        .build()
}
