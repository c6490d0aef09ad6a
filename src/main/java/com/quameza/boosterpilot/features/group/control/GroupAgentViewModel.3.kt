package com.quameza.boosterpilot.features.group.control

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.agentmgr.GroupAgentScheduleSender
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerJsonRequestBuilder
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

class GroupAgentViewModel(
    application: Application
) : ViewModel() {
    private val appContext = application.applicationContext
    private val serverTimeSyncUseCase = GroupRobotServerTimeSyncUseCase(appContext, viewModelScope)

    companion object {
        private const val TAG = "GroupAgentViewModel"

        /** 群控重试间隔（毫秒） */
        private const val DEFAULT_RETRY_DELAY_MS = 10L
    }

    /**
     * 向 agent 发送 orchestration_operation：有 NTP epoch 时通过 ScheduleCallCreate 调度，否则回退 requestPb；重试耗尽后记录日志
     */
    private suspend fun sendOrchToAgentWithRetry(
        robot: RobotsManager.CurrentRobot,
        requestBody: BoosterAgentManager.OrchestrationOperationRequest,
        scheduleParams: JSONObject,
        robotInfoString: String,
        scheduleDelaySeconds: Int,
        actionState: Int?,
        maxRetries: Int,
        sendTraceId: String
    ) {
        val reqInfo = summarizeOrchRequestForLog(requestBody)
        val paramsInfo = summarizeOrchParamsForLog(scheduleParams)
        // State 1 skips scheduling and never needs an NTP epoch; it always goes through requestPb.
        if (actionState != null && actionState == 1) {
            BLog.d(
                TAG,
                "orchestration_operation state==1 use requestPb (not schedule): traceId=$sendTraceId $robotInfoString $reqInfo"
            )
            sendOrchWithRequestPbRetry(robot, requestBody, robotInfoString, maxRetries, sendTraceId)
            return
        }
        val param = AgentManagerJsonRequestBuilder.buildEnvelope("orchestration_operation", scheduleParams, null)
        val ip = robot.agentIp
        var lastException: Exception? = null
        var scheduleAccepted = false

        // Total attempts are maxRetries + 1, so maxRetries = 2 gives 3 tries. A negative value
        // runs no attempt and goes straight to the exhausted log with a null error.
        repeat(maxRetries + 1) { attempt ->
            try {
                // A missing or empty epoch triggers one measurement per attempt before the request
                // gives up on scheduling.
                var clockId = robot.lastNtpClockEpochId?.takeIf { it.isNotEmpty() }
                if (clockId == null) {
                    serverTimeSyncUseCase.measureAndStoreOffsetForRobot(robot)
                    clockId = robot.lastNtpClockEpochId?.takeIf { it.isNotEmpty() }
                }
                if (clockId == null) {
                    BLog.w(
                        TAG,
                        "orchestration_operation fallback requestPb (no NTP epoch): traceId=$sendTraceId $robotInfoString $reqInfo"
                    )
                    // repeat is inline, so this return leaves the whole function. requestPb then
                    // runs its own retries and this loop does not continue.
                    sendOrchWithRequestPbRetry(robot, requestBody, robotInfoString, maxRetries, sendTraceId)
                    return
                }
                val scheduled = serverTimeSyncUseCase.pooledScheduleSenderForAgentIp(ip)
                val sender =
                    scheduled
                        ?: GroupAgentScheduleSender().apply { prepareAgentMgrChannel(ip) }
                // A pooled sender belongs to the use case and must stay open. Only a sender
                // created here is closed in finally.
                val ownsSender = scheduled == null
                try {
                    val clientSchedId = UUID.randomUUID().toString()
                    val clientMonoNow = System.nanoTime()
                    // The target is on the robot's monotonic clock. For example, 3 s delay and
                    // offset 500 ns gives now + 3_000_000_500 ns.
                    val execTs = clientMonoNow +
                        scheduleDelaySeconds.toLong() * 1_000_000_000L +
                        robot.serverTimeOffsetNs
                    // This is the same delay in milliseconds, so 3 s gives 3000 ms.
                    val minLead = scheduleDelaySeconds * 1000
                    BLog.d(
                        TAG,
                        "schedule orchestration_operation → traceId=$sendTraceId $robotInfoString attempt=${attempt + 1}/${maxRetries + 1} scheduleId=$clientSchedId ip=$ip delaySec=$scheduleDelaySeconds clientMonoNs=$clientMonoNow targetRobotMonoNs=$execTs offsetNs=${robot.serverTimeOffsetNs} minLeadTimeMs=$minLead epoch=$clockId actionBodyUtf8=$param"
                    )
                    val (resp, rpcErr) = sender.scheduleCallCreate(
                        clientScheduleId = clientSchedId,
                        clockId = clockId,
                        executionTimestampNs = execTs,
                        minimalLeadTimeMs = minLead,
                        payloadAction = BoosterAgentManager.ScheduledActionType.SCHEDULED_ACTION_TYPE_SERVER_CALL,
                        requestJson = param,
                        orchestrationOperationRequest = requestBody,
                        agentIp = ip
                    )
                    BLog.d(
                        TAG,
                        "schedule orchestration_operation ← traceId=$sendTraceId $robotInfoString attempt=${attempt + 1}/${maxRetries + 1} scheduleId=$clientSchedId accepted=${resp?.accepted} state=${resp?.state} rejectReason=${resp?.rejectReason} rejectMessage=${resp?.rejectMessage} rpcError=${rpcErr?.message}"
                    )
                    when {
                        resp != null && resp.accepted -> {
                            robot.setLastScheduleCallId(clientSchedId)
                            scheduleAccepted = true
                            // This exits the function, but finally still closes an owned sender.
                            return
                        }
                        isScheduleRejectedTooLate(resp) -> {
                            // A too-late rejection is reported and then falls through to retry
                            // like any other rejection.
                            notifyScheduleTooLate()
                        }
                    }
                    if (!scheduleAccepted && attempt < maxRetries) {
                        // NTP is re-measured only when another attempt remains, so the next execTs
                        // uses the fresh offset.
                        if (shouldRefreshNtpOnScheduleReject(resp, rpcErr?.message)) {
                            BLog.w(
                                TAG,
                                "schedule orchestration_operation trigger NTP refresh: traceId=$sendTraceId $robotInfoString"
                            )
                            serverTimeSyncUseCase.measureAndStoreOffsetForRobot(robot)
                        }
                    }
                    // The reject message is preferred over the RPC error. It is kept for the
                    // exhausted log if no later attempt succeeds.
                    lastException =
                        Exception("schedule rejected: ${resp?.rejectMessage ?: rpcErr?.message ?: "null response"}")
                } finally {
                    if (ownsSender) {
                        sender.close()
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the coroutine is not treated as a
                // failed attempt.
                if (e is CancellationException) {
                    throw e
                }
                BLog.w(
                    TAG,
                    "schedule orchestration_operation traceId=$sendTraceId $robotInfoString attempt=${attempt + 1}/${maxRetries + 1} fail: $e",
                    e
                )
                lastException = e
            }
            // The pause applies only between attempts, never after the last one.
            if (!scheduleAccepted && attempt < maxRetries) {
                delay(DEFAULT_RETRY_DELAY_MS)
            }
        }
        if (!scheduleAccepted) {
            val attemptCount = maxRetries + 1
            lastException?.let { e ->
                BLog.e(
                    TAG,
                    "[GroupSend:EXHAUSTED] op=schedule_orchestration_operation traceId=$sendTraceId ip=$ip attempts=$attemptCount $paramsInfo lastError=${e.message}",
                    e
                )
            } ?: run {
                BLog.e(
                    TAG,
                    "[GroupSend:EXHAUSTED] op=schedule_orchestration_operation traceId=$sendTraceId ip=$ip attempts=$attemptCount $paramsInfo lastError=null"
                )
            }
        }
    }
}
