package com.quameza.boosterpilot.features.group.control

import androidx.lifecycle.ViewModel
import booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.features.main.robotcontrol.Agent
import com.quameza.boosterpilot.features.main.robotcontrol.AgentComponents
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.features.main.robotcontrol.toLegacyAgent
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.addAppApiLevelHeaderIfAgentManagerWebSocket
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

internal class GroupAgentViewModel(
    private val serverTimeSyncUseCase: GroupRobotServerTimeSyncUseCase,
) : ViewModel() {

    // Current selected agent in this group
    private var currentAgent: Agent? = null

    // OkHttp socket to the agent
    private var webSocket: WebSocket? = null
    private var webSocketCleared: Boolean = false

    var connectionFailCount: Int = 0

    // Agent Ui components
    val agentUiComponents = MutableStateFlow<List<AgentUiComponent>>(emptyList())

    // Current agent shown by the view
    val agentViewData = MutableStateFlow<AppAgent?>(null)

    val needUpgrade: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Toast info
    val toastInfo = MutableSharedFlow<String>()

    val scheduleTooLateEvent = MutableSharedFlow<String>()

    private fun shouldRefreshNtpOnScheduleReject(
        resp: BoosterAgentManager.ScheduleActionCreateResponse?,
        rpcErrMessage: String?,
    ): Boolean {
        // Case-insensitive match on either message. A null response or error counts as empty text,
        // so only the other one is checked.
        val text = "${resp?.rejectMessage.orEmpty()} ${rpcErrMessage.orEmpty()}".lowercase(Locale.ROOT)
        return "epoch" in text || "clock" in text
    }

    private fun summarizeAgentReqForLog(agentReq: JSONObject): String {
        val event = agentReq.optString("event")
        val componentId = agentReq.optString("component_id")
        val state = agentReq.opt("state")
        return "event=$event component_id=$componentId state=$state"
    }

    private fun summarizeOrchParamsForLog(params: JSONObject): String {
        val operation = params.optString("operation")
        val execComponentId = params.optString("exec_component_id")
        val execComponentState = params.opt("exec_component_state")
        val shadowHash = params.optString("shadow_hash")
        return "operation=$operation exec_component_id=$execComponentId " +
            "exec_component_state=$execComponentState shadow_hash=$shadowHash"
    }

    private fun summarizeOrchRequestForLog(requestBody: BoosterAgentManager.OrchestrationOperationRequest): String {
        val op = requestBody.agentReq.shadowOrchExecute
        // A protobuf field that is not set is logged as "null", so it is not confused with a
        // default value.
        val execComponentState = if (op.hasExecComponentState()) {
            op.execComponentState.toString()
        } else {
            "null"
        }
        return "operation=shadow_orch_execute exec_component_id=${op.execComponentId} " +
            "exec_component_state=$execComponentState shadow_hash=${op.shadowHash}"
    }

    fun updateAgentComponents(
        agentComponents: AgentComponents,
        agentId: String,
        fullFetch: Boolean = false
    ) {
        fun isSupportedType(type: String?): Boolean {
            return type == "icon_component"
                    || type == "state_icon_component" || type == "state_icon_component_default"
                    || type == "toast_component"
                    || type == "webview_component"
                    || type == "orchestration_component"
                    || type == "statusbar_component"
                    || type == "input_dialog_component"
        }

        val listAllSize = agentComponents.components_list?.size
        BLog.i(TAG, "updateAgentComponents: $listAllSize $agentId ${currentAgent?.id}")
        // Components for any agent other than the current one are dropped, so a late reply for a
        // previous agent cannot overwrite the list.
        if (agentId == currentAgent?.id) {
            val componentsListTyped =
                agentComponents.components_list?.filter { isSupportedType(it.type) } ?: mutableListOf()
            // The parameter-config webview and the orchestration component are split off here, so
            // neither is ever placed in agentUiComponents.
            val (webviewComponents, otherComponents0) = componentsListTyped.partition {
                (it.type == "webview_component"
                        && it.id == "FrameworkComponent:ParameterConfig")
                        || (it.id == "FrameworkComponent:Orchestration")
            }
            val paramComponent = webviewComponents.firstOrNull {
                it.id == "FrameworkComponent:ParameterConfig"
            }
            val orchComponent = webviewComponents.firstOrNull {
                it.id == "FrameworkComponent:Orchestration"
            }
            val (toastComponents, otherComponents1) = otherComponents0.partition { it.type == "toast_component" }
            val (dialogComponents, otherComponents2) =
                otherComponents1.partition { it.type == "input_dialog_component" }

            // Remaining components are tagged with the agent they belong to
            val components = otherComponents2.map {
                // The component objects are updated in place before being stored.
                it.agentId = agentId
                it.agentIp = getAgentIp()
                it.version = currentAgent?.version ?: ""
                it
            }.toMutableList()

            // Any other components_list_type leaves the list unchanged.
            if (agentComponents.components_list_type == "all_components") {
                agentUiComponents.value = components.sortedWith { t1, t2 ->
                    when {
                        t1.x != t2.x -> t1.x.compareTo(t2.x)
                        t1.y != t2.y -> t1.y.compareTo(t2.y)
                        // failsafe if there are two components in the same position
                        else -> t1.id.compareTo(t2.id)
                    }
                }
                // Blocks the calling thread until every toast name has been handed to the current
                // collectors of toastInfo. With no collectors the emits return at once.
                runBlocking {
                    toastInfo.emitAll(toastComponents.map { it.name }.asFlow())
                }
            } else if (agentComponents.components_list_type == "changed_components") {
                val oldComponents = agentUiComponents.value
                val replacedComponents = oldComponents.map { old ->
                    components.firstOrNull { it.id == old.id } ?: old
                }

                BLog.i(TAG, "list: $components")
                // The union keeps each changed component once: old entries with a matching id are
                // replaced by the new object, so the set drops the duplicate and keeps added ones.
                // The result is sorted like a full list.
                agentUiComponents.value = (components + replacedComponents)
                    .toMutableSet()
                    .toList()
                    .sortedWith { t1, t2 ->
                        when {
                            t1.x != t2.x -> t1.x.compareTo(t2.x)
                            t1.y != t2.y -> t1.y.compareTo(t2.y)
                            // failsafe if there are two components in the same position
                            else -> t1.id.compareTo(t2.id)
                        }
                    }
                runBlocking {
                    toastInfo.emitAll(toastComponents.map { it.name }.asFlow())
                }
            }
        }
    }

    private fun updateCurrentAgent(agent: Agent, forceUpdateComponents: Boolean) {
        val isDifferentAgent = agent.id != currentAgent?.id
        // The list is cleared before the fetch so the previous agent's components are not shown
        // meanwhile. Agents at API level 131 or above are fetched without applying the response
        // here.
        if (isDifferentAgent) {
            agentUiComponents.value = arrayListOf()
            getAgentUiComponents(agent, shouldApplyResponse = agent.agentApiLevel < 131)
        } else if (forceUpdateComponents) {
            getAgentUiComponents(agent, shouldApplyResponse = agent.agentApiLevel < 131)
        }
        BLog.i(TAG, "updateCurrentAgent: ${agent.id}")
        currentAgent = agent
        val agentState = agent.toAppAgent(ip = getAgentIp())
        agentViewData.value = agentState
    }

    fun actionClicked(
        actionId: String,
        actionState: Int?,
        component: AgentUiComponent,
        hashSum: String?,
        scheduleDelaySeconds: Int,
    ) {
        // One trace id is passed to every request from this click so they can be matched in the
        // logs.
        val traceId = java.util.UUID.randomUUID().toString()
        BLog.d(TAG, "actionClicked: traceId=$traceId $actionId, $actionState, $component, $hashSum, delaySec=$scheduleDelaySeconds")
        if (component.type == "orchestration_component") {
            val agentId = currentAgent?.id
            if (agentId == null) {
                return
            }
            // Orchestration clicks send both the orchestration request and a master-only component
            // click. A click with no current agent sends nothing.
            onOrchClicked(agentId, actionId, hashSum, scheduleDelaySeconds, actionState, traceId)
            onComponentClicked(agentId, actionId, actionState, onlyMaster = true, scheduleDelaySeconds, traceId)
        } else {
            // Returns from actionClicked itself when there is no current agent.
            onComponentClicked(currentAgent?.id ?: run {
                return
            }, actionId, actionState, scheduleDelaySeconds = scheduleDelaySeconds, sendTraceId = traceId)
        }
    }

    fun initWebSocket() {
        BLog.e(TAG, "initWebSocket ${getAgentIp()}")
        // The socket goes to port 16888 on the current agent's IP. The 60-second ping lets OkHttp
        // detect a dead connection.
        val urlPath = "ws://${getAgentIp()}:16888"
        val client = OkHttpClient.Builder()
            .pingInterval(60, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(urlPath)
            .let { addAppApiLevelHeaderIfAgentManagerWebSocket(it, urlPath) }
            .build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // A successful open resets the count, so connectionFailCount counts consecutive
                // failures only. Both callbacks run on an OkHttp thread.
                connectionFailCount = 0
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                BLog.e(TAG, "WebSocket failure: ${t.message}")
                connectionFailCount++
            }
        })
    }

    public override fun onCleared() {
        BLog.d(TAG, "onCleared WebSocket cancel")
        super.onCleared()
        // The flag is set before cancel so code that checks it can tell a deliberate close from a
        // failure.
        webSocketCleared = true
        webSocket?.cancel()
        serverTimeSyncUseCase.releaseAgentMgrSenders()
    }

    fun onResume() {
        // Passing true asks for the current agent to be fetched again when the screen resumes.
        getCurrentAgent(true)
    }

    private fun handlePushEvent(pushEvent: AppEventEnvelope) {
        when (pushEvent.eventCase) {
            AppEventEnvelope.EventCase.CURRENT_AGENT_CHANGED -> {
                val currentAgentRes = pushEvent.currentAgentChanged
                if (currentAgentRes.hasAgent()) {
                    // A push for the same agent updates its view data without refetching
                    // components; a different agent still triggers a fetch.
                    updateCurrentAgent(currentAgentRes.agent.toLegacyAgent(), forceUpdateComponents = false)
                }
            }

            AppEventEnvelope.EventCase.AGENT_EVENT -> {
                handleAgentPushEvent(pushEvent.agentEvent)
            }

            else -> Unit
        }
    }

    companion object {
        private const val TAG = "GroupAgentViewModel"
    }

}
