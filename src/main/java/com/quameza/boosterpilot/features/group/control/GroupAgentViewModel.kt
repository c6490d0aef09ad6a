package com.quameza.boosterpilot.features.group.control

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentEvent
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.features.main.robotcontrol.Agent
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.toLegacyAgent
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.WebSocket
import org.json.JSONObject
import java.util.concurrent.CancellationException

sealed class GroupAgentUiState {
    data object None: GroupAgentUiState()
    data object Empty: GroupAgentUiState()
    data object Error: GroupAgentUiState()
    data class Success(val data: ArrayList<AgentUiComponent>?): GroupAgentUiState()
    data class ApiError(val throwable: Throwable) : GroupAgentUiState()
}

class GroupAgentViewModel(
    private val serverTimeSyncUseCase: GroupRobotServerTimeSyncUseCase
) : ViewModel() {
    companion object {
        private const val LOG_SEND_EXHAUSTED = "[GroupSend:EXHAUSTED]"
        private const val TAG = "GroupAgentViewModel"
    }
    val agentUiComponents = MutableStateFlow(arrayListOf<AgentUiComponent>())
    val agentViewData = MutableStateFlow<GroupAgentUiState?>(null)
    val needUpgrade = MutableStateFlow(false)
    /** 底部 Toast（Master 推送） */
    val toastInfo = MutableSharedFlow<GroupControlToastInfo>()

    /**
     * One pending signal can be buffered, so a tryEmit succeeds without a collector ready.
     */
    private val scheduleTooLateEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    /**
     * Too-late notices are shown at most once per 3000 ms.
     */
    private val tooLateNotifyThrottleMs = 3000L
    @Volatile
    private var lastTooLateNotifyMs = 0L
    private var connectionFailCount = 0
    private var currentAgent: Agent? = null

    internal var needRefreshData: Boolean = false

    private var webSocket: WebSocket? = null
    internal var webSocketCleared: Boolean = false

    /** 当前组的 Master，用于通过 AgentManager 请求当前 Agent/UI 组件。 */
    private var masterRobot = RobotsManager.validRobotList.firstOrNull { it.isMasterInGroup }

    /**
     * mainHandler is initialised after this block, because property initialisers and init blocks
     * run in textual order, so nothing called from here may use it.
     */
    init {
        initWebSocket()
        viewModelScope.launch {
            try {
                // A failure here is only logged, so creating the view model never fails because of
                // it.
                serverTimeSyncUseCase.prepareAgentMgrSendersForCurrentValidRobots()
            } catch (e: Exception) {
                BLog.w(TAG, "prepareAgentMgrSendersForCurrentValidRobots failed: ${e.message}")
            }
        }
    }

    internal val mainHandler = Handler(Looper.getMainLooper())

    internal fun getAgentIp(): String = masterRobot?.agentIp ?: ""

    private fun buildSendToAgentRequest(agentId: String, agentReq: JSONObject): BoosterAgentManager.SendToAgentRequest? {
        // Only component clicks are mapped; any other event yields null.
        return when (agentReq.optString("event")) {
            "on_component_click" -> {
                val componentId = agentReq.optString("component_id")
                // A missing or JSON-null state is sent as -1, as is a value that is not an
                // integer.
                val stateValue = if (agentReq.has("state") && !agentReq.isNull("state")) agentReq.optInt("state", -1) else -1
                val uiReq = BoosterAgentApi.AgentUiRequest.newBuilder()
                    .setOnComponentClick(
                        BoosterAgentApi.OnComponentClickRequest.newBuilder()
                            .setComponentId(componentId)
                            .setState(stateValue)
                            .build()
                    )
                    .build()
                BoosterAgentManager.SendToAgentRequest.newBuilder()
                    .setAgentId(agentId)
                    .setAgentReq(uiReq)
                    .build()
            }
            else -> null
        }
    }

    private fun buildShadowOrchExecuteRequest(
        agentId: String,
        componentId: String,
        hashSum: String?,
        actionState: Int?
    ): BoosterAgentManager.OrchestrationOperationRequest {
        val exec = BoosterAgentApi.ShadowOrchExecuteRequest.newBuilder()
            .setShadowHash(hashSum ?: "")
            .setExecAgentId(agentId)
            .setExecComponentId(componentId)
        // Left unset when null, so the receiver can tell "no state" from 0.
        if (actionState != null) {
            exec.setExecComponentState(actionState)
        }
        return AgentManagerOrchestrationMapper.buildRequest(agentId) {
            setShadowOrchExecute(exec.build())
        }
    }

    private fun buildShadowOrchExecuteScheduleParams(
        agentId: String,
        componentId: String,
        hashSum: String?,
        actionState: Int?
    ): JSONObject {
        val paramsJson = JSONObject()
        paramsJson.put("agent_id", agentId)
        paramsJson.put("operation", "shadow_orch_execute")
        // org.json removes the key when the value is null, so a null hash or state is omitted
        // rather than sent.
        paramsJson.put("shadow_hash", hashSum)
        paramsJson.put("exec_agent_id", agentId)
        paramsJson.put("exec_component_id", componentId)
        paramsJson.put("exec_component_state", actionState)
        return paramsJson
    }

    private fun emitProtobufToasts(uiComponentsChanged: BoosterAgentEvent.AgentUiComponentsChangedEvent) {
        // Blocks the calling thread until every toast is emitted; toastInfo has no buffer, so each
        // emit waits for active collectors.
        runBlocking {
            runCatching {
                val msg = uiComponentsChanged.message
                if (msg.isNullOrEmpty() || uiComponentsChanged.slot.isNullOrEmpty()) return@runCatching
                // Each non-blank line of the message becomes its own toast in the same slot.
                msg.split("\n")
                    .map(String::trim)
                    .filter(String::isNotEmpty)
                    .forEach { text -> toastInfo.emit(GroupControlToastInfo(text, uiComponentsChanged.slot)) }
            }.onFailure { BLog.w(TAG, "emitProtobufToasts failed: ${it.message}") }
        }
    }

    private fun getAgentUiComponents(agent: Agent, shouldApplyResponse: Boolean = false) {
        viewModelScope.launch {
            val response = runCatching {
                agent.getUiComponents()
            }.getOrElse {
                // 失败时通知 UI 进入错误态。
                if (shouldApplyResponse) {
                    agentViewData.value = GroupAgentUiState.ApiError(it)
                }
                return@launch
            }

            // Drops the response if the request failed to be wanted or currentAgent changed while
            // it was in flight, so a stale agent's components never overwrite the newer one's.
            if (!shouldApplyResponse || response == null || currentAgent != agent) {
                return@launch
            }

            updateAgentComponents(response)
        }
    }

    /**
     * 通过 AgentManager 获取当前正在运行的 Agent；失败时重试。
     */
    internal fun getCurrentAgent(forceUpdateComponents: Boolean) {
        viewModelScope.launch {
            try {
                val getActiveResult = AgentUtil.requestViaAgentManagerSocket(
                    getAgentIp(),
                    BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT,
                    BoosterAgentManager.GetActiveAgentRequest.newBuilder().build(),
                    BoosterAgentManager.GetActiveAgentResponse::class.java,
                    8000
                )
                if (getActiveResult.isSuccess) {
                    val response = getActiveResult.response
                    if (response != null) {
                        // A protobuf getter returns a default instance for an unset field, so
                        // hasAgent is checked first.
                        val agentInfo = response.takeIf { it.hasAgent() }?.agent
                        if (agentInfo != null) {
                            updateCurrentAgent(agentInfo.toLegacyAgent(), forceUpdateComponents)
                        }
                    }
                }
                // Reached whenever the call does not throw, even when isSuccess is false or no
                // agent is active.
                connectionFailCount = 0
                needUpgrade.value = false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                retryGetCurrentAgent(forceUpdateComponents)
                // needUpgrade is raised only after more than three counted failures while no agent
                // has ever been resolved.
                if (connectionFailCount > 3 && currentAgent == null) needUpgrade.value = true
                BLog.d(TAG, e.toString())
            }
        }
    }
}
