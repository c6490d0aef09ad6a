package com.quameza.boosterpilot.features.group.control

import androidx.lifecycle.ViewModel
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.robotcontrol.toLegacyAgentComponents
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

class GroupAgentViewModel : ViewModel() {

    companion object {
        private const val TAG = "GroupAgentViewModel"
    }

    /**
     * Sends [agentReq] for [agentId] to the robot's agent through requestPb `send_to_agent`,
     * retrying up to [maxRetries] more times and logging every attempt and the final failure.
     */
    private suspend fun sendToAgentWithRequestPbRetry(
        robot: RobotsManager.CurrentRobot,
        agentId: String,
        agentReq: JSONObject,
        robotInfoString: String,
        maxRetries: Int = 3,
        sendTraceId: String,
    ) {
        val argLog = summarizeAgentReqForLog(agentReq)
        val attempts = maxRetries + 1
        val sendRequest = buildSendToAgentRequest(agentId, agentReq)
        // A request that cannot be built is logged as exhausted without any attempt.
        if (sendRequest == null) {
            BLog.e(
                TAG,
                "[GroupSend:EXHAUSTED] op=requestPb_send_to_agent traceId=$sendTraceId agentId=$agentId $robotInfoString unsupported request $argLog",
            )
            return
        }

        var success = false
        var lastException: Exception? = null

        // 0..maxRetries makes maxRetries + 1 attempts; the default 3 gives 4.
        for (i in 0..maxRetries) {
            try {
                val response =
                    AgentUtil.request<BoosterAgentManager.SendToAgentResponse>(
                        robot.agentIp,
                        BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
                        sendRequest,
                        8_000,
                    )
                BLog.d(
                    TAG,
                    "requestPb send_to_agent → traceId=$sendTraceId $robotInfoString " +
                        "attempt=${i + 1}/$attempts success=${response.isSuccess} error=${response.errorInfo}",
                )
                if (response.isSuccess) {
                    success = true
                    // Only the group master applies the agent components returned in the response.
                    if (robot.isMasterInGroup) {
                        response.response?.let { responseObj ->
                            val comps = responseObj.toLegacyAgentComponents()
                            comps?.let { updateAgentComponents(it, agentId) }
                        }
                    }
                    break
                } else {
                    // A failed response is kept as an exception so the final log carries its
                    // errorInfo.
                    lastException = Exception("Request failed: ${response.errorInfo}")
                }
            } catch (e: CancellationException) {
                // Must precede the generic catch, or a cancelled coroutine would be logged and
                // retried instead of stopping.
                throw e
            } catch (e: Exception) {
                BLog.w(TAG, "requestPb send_to_agent traceId=$sendTraceId $robotInfoString attempt=${i + 1}/$attempts fail: $e", e)
                lastException = e
            }
            // The pause happens only between attempts, never after the last one.
            if (!success && i < maxRetries) delay(10)
        }
        if (!success) {
            val ip = robot.agentIp
            // lastException stays null only when the loop never runs, which happens when
            // maxRetries is negative.
            lastException?.let {
                BLog.e(
                    TAG,
                    "[GroupSend:EXHAUSTED] op=requestPb_send_to_agent traceId=$sendTraceId agentId=$agentId ip=$ip " +
                        "attempts=$attempts $argLog lastError=${it.message}",
                    it,
                )
            } ?: BLog.e(
                TAG,
                "[GroupSend:EXHAUSTED] op=requestPb_send_to_agent traceId=$sendTraceId agentId=$agentId ip=$ip attempts=$attempts $argLog lastError=null",
            )
        }
    }
}
