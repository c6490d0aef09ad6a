package com.quameza.boosterpilot.features.group.control

import androidx.lifecycle.ViewModel
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

class GroupAgentViewModel : ViewModel() {

    companion object {
        private const val TAG = "GroupAgentViewModel"
    }

    // Sends the orchestration request up to maxRetries + 1 times, waiting briefly between failed attempts,
    // and logs an error once every attempt has failed.
    private suspend fun sendOrchWithRequestPbRetry(
        robot: RobotsManager.CurrentRobot,
        requestBody: BoosterAgentManager.OrchestrationOperationRequest,
        robotInfoString: String,
        maxRetries: Int = 3,
        sendTraceId: String?
    ) {
        // Built once before the loop and used only in the exhaustion log, so it is not rebuilt on
        // every attempt.
        val summary = summarizeOrchRequestForLog(requestBody)
        // With the default maxRetries of 3 the loop makes 4 attempts, logged as 1/4 through 4/4.
        val attempts = maxRetries + 1
        var lastError: Exception? = null
        var success = false
        for (attempt in 0..maxRetries) {
            try {
                val response = AgentManagerSocketCompatClient.request(
                    robot.agentIp,
                    BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
                    requestBody,
                    BoosterAgentManager.OrchestrationOperationResponse::class.java,
                    8000
                )
                BLog.d(
                    TAG,
                    "requestPb orchestration_operation → traceId=$sendTraceId $robotInfoString " +
                        "attempt=${attempt + 1}/$attempts success=${response.isSuccess} error=${response.errorInfo}"
                )
                if (response.isSuccess) {
                    success = true
                    break
                }
                // A response that arrives but reports failure is retried like a thrown error, and
                // its errorInfo is kept for the final log.
                lastError = Exception("Request failed: ${response.errorInfo}")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.w(
                    TAG,
                    "requestPb orchestration_operation traceId=$sendTraceId $robotInfoString attempt=${attempt + 1}/$attempts fail: $e",
                    e
                )
                lastError = e
            }
            // No pause after the final attempt.
            if (!success && attempt < maxRetries) {
                delay(10)
            }
        }
        if (!success) {
            val agentIp = robot.agentIp
            // lastError stays null only when the loop never runs, that is when maxRetries is
            // negative.
            if (lastError != null) {
                BLog.e(
                    TAG,
                    "[GroupSend:EXHAUSTED] op=requestPb_orchestration_operation traceId=$sendTraceId " +
                        "ip=$agentIp attempts=$attempts $summary lastError=${lastError.message}",
                    lastError
                )
            } else {
                BLog.e(
                    TAG,
                    "[GroupSend:EXHAUSTED] op=requestPb_orchestration_operation traceId=$sendTraceId " +
                        "ip=$agentIp attempts=$attempts $summary lastError=null"
                )
            }
        }
    }

}
