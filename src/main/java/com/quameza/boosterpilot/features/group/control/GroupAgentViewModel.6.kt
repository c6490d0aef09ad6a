package com.quameza.boosterpilot.features.group.control

import androidx.lifecycle.ViewModel
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.agentmgr.GroupAgentScheduleSender
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerJsonRequestBuilder
import java.util.UUID
import kotlinx.coroutines.delay
import org.json.JSONObject

class GroupAgentViewModel(
    private val serverTimeSyncUseCase: GroupRobotServerTimeSyncUseCase,
) : ViewModel() {


    /**
     * Sends [agentReq] to the agent as a scheduled server call, retrying up to [maxRetries] times.
     * Falls back to requestPb when the robot has no NTP clock epoch.
     */
    private suspend fun sendToAgentWithRetry(
        robot: RobotsManager.CurrentRobot,
        agentId: String,
        params: JSONObject,
        agentReq: JSONObject,
        robotInfoString: String,
        scheduleLeadSeconds: Int,
        agentMgrState: Int?,
        maxRetries: Int,
        traceId: String,
    ) {
        val logReq = summarizeAgentReqForLog(agentReq)
        // Used only in logs. For example, maxRetries=2 gives 3 attempts.
        val totalAttempts = maxRetries + 1
        // state=1：仅 requestPb，不发 ScheduleAction
        if (agentMgrState == 1) {
            BLog.d(
                "GroupAgentViewModel",
                "send_to_agent state==1 use requestPb (not schedule): traceId=$traceId $robotInfoString $logReq",
            )
            sendToAgentWithRequestPbRetry(
                robot = robot,
                agentId = agentId,
                agentReq = agentReq,
                robotInfoString = robotInfoString,
                maxRetries = maxRetries,
                sendTraceId = traceId,
            )
            return
        }
        // The envelope is built once and reused for every attempt.
        val actionBody =
            AgentManagerJsonRequestBuilder.buildEnvelope(
                operationId = "send_to_agent",
                paramsWithoutSessionId = params,
                agentRequest = agentReq,
            )
        var lastError: Exception? = null
        var success = false
        val agentIp = robot.agentIp
        for (attempt in 0..maxRetries) {
            try {
                // An empty epoch counts as missing. One offset measurement is tried on every
                // attempt before giving up on scheduling.
                val epochId = robot.lastNtpClockEpochId?.takeIf { it.isNotEmpty() }
                    ?: run {
                        serverTimeSyncUseCase.measureAndStoreOffsetForRobot(robot)
                        robot.lastNtpClockEpochId?.takeIf { it.isNotEmpty() }
                    }
                if (epochId == null) {
                    BLog.w(
                        "GroupAgentViewModel",
                        "send_to_agent fallback requestPb (no NTP epoch): traceId=$traceId $robotInfoString $logReq",
                    )
                    // This fallback gets its own full retry budget and ends this loop, so any
                    // attempts left here are never used.
                    sendToAgentWithRequestPbRetry(
                        robot = robot,
                        agentId = agentId,
                        agentReq = agentReq,
                        robotInfoString = robotInfoString,
                        maxRetries = maxRetries,
                        sendTraceId = traceId,
                    )
                    return
                }
                val pooled = serverTimeSyncUseCase.pooledScheduleSenderForAgentIp(agentIp)
                // Only a sender created here is closed in the finally block, even when
                // scheduleCallCreate throws. The pooled sender belongs to serverTimeSyncUseCase.
                val ownPooledScheduleSender = pooled == null
                val sender =
                    pooled ?: GroupAgentScheduleSender().also { it.prepareAgentMgrChannel(agentIp) }
                // A sender created here is closed again after this attempt; a pooled one stays open
                try {
                    val scheduleId = UUID.randomUUID().toString()
                    val clientMonoNs = System.nanoTime()
                    // Lead seconds are multiplied as Long, so large leads do not overflow Int.
                    // Example: clientMonoNs=10_000_000_000, lead 2 s, offset 500_000 ns gives a
                    // target of 12_000_500_000 on the robot clock.
                    val targetTimeMonotonicNs =
                        clientMonoNs + scheduleLeadSeconds * 1_000_000_000L + robot.serverTimeOffsetNs
                    // This is an Int in milliseconds, so lead 2 gives 2000.
                    val minLeadTimeMs = scheduleLeadSeconds * 1000
                    BLog.d(
                        "GroupAgentViewModel",
                        "schedule send_to_agent → traceId=$traceId $robotInfoString attempt=${attempt + 1}/$totalAttempts " +
                            "scheduleId=$scheduleId ip=$agentIp delaySec=$scheduleLeadSeconds " +
                            "clientMonoNs=$clientMonoNs targetRobotMonoNs=$targetTimeMonotonicNs offsetNs=${robot.serverTimeOffsetNs} " +
                            "minLeadTimeMs=$minLeadTimeMs epoch=$epochId actionBodyUtf8=${actionBody}",
                    )
                    val (response, rpcError) =
                        sender.scheduleCallCreate(
                            scheduleId = scheduleId,
                            clockEpochId = epochId,
                            targetTimeMonotonicNs = targetTimeMonotonicNs,
                            minLeadTimeMs = minLeadTimeMs,
                            actionType =
                                BoosterAgentManager.ScheduledActionType.SCHEDULED_ACTION_TYPE_SERVER_CALL,
                            unaryJson = actionBody,
                            agentIp = agentIp,
                        )
                    val accepted = response?.accepted
                    BLog.d(
                        "GroupAgentViewModel",
                        "schedule send_to_agent ← traceId=$traceId $robotInfoString attempt=${attempt + 1}/$totalAttempts " +
                            "scheduleId=$scheduleId accepted=$accepted state=${response?.state} " +
                            "rejectReason=${response?.rejectReason} rejectMessage=${response?.rejectMessage} " +
                            "rpcError=${rpcError?.message}",
                    )
                    if (accepted == true) {
                        // The schedule id is stored only for an accepted call. Rejected ids are
                        // never recorded.
                        robot.setLastScheduleCallId(scheduleId)
                        success = true
                        break
                    }
                    // The too-late notice fires on every rejected attempt, including the last one.
                    if (isScheduleRejectedTooLate(response)) {
                        notifyScheduleTooLate()
                    }
                    // The NTP refresh runs only when another attempt follows, because the new
                    // offset and epoch are read at the top of the next iteration.
                    if (!success && attempt < maxRetries &&
                        shouldRefreshNtpOnScheduleReject(response, rpcError?.message)) {
                        BLog.w(
                            "GroupAgentViewModel",
                            "schedule send_to_agent trigger NTP refresh: traceId=$traceId $robotInfoString",
                        )
                        serverTimeSyncUseCase.measureAndStoreOffsetForRobot(robot)
                    }
                    // The robot's reject message takes precedence over the RPC error. When neither
                    // exists, the text reads "null response".
                    val err = response?.rejectMessage ?: rpcError?.message ?: "null response"
                    lastError = Exception("schedule rejected: $err")
                } finally {
                    if (ownPooledScheduleSender) {
                        sender.close()
                    }
                }
            } catch (e: Exception) {
                BLog.w(
                    "GroupAgentViewModel",
                    "schedule send_to_agent traceId=$traceId $robotInfoString attempt=${attempt + 1}/$totalAttempts fail: $e",
                    e,
                )
                // A thrown exception counts as a failed attempt, and the loop continues.
                lastError = e
            }
            // The 10 ms pause happens only between attempts, never after the final one.
            if (!success && attempt < maxRetries) {
                delay(10L)
            }
        }
        if (!success) {
            // lastError stays null only when maxRetries is negative, because the loop then never
            // runs.
            lastError?.let {
                BLog.e(
                    "GroupAgentViewModel",
                    "[GroupSend:EXHAUSTED] op=schedule_send_to_agent traceId=$traceId agentId=$agentId " +
                        "ip=$agentIp attempts=$totalAttempts $logReq lastError=${it.message}",
                    it,
                )
            } ?: BLog.e(
                "GroupAgentViewModel",
                "[GroupSend:EXHAUSTED] op=schedule_send_to_agent traceId=$traceId agentId=$agentId " +
                    "ip=$agentIp attempts=$totalAttempts $logReq lastError=null",
            )
        }
    }


}
