/*
 * Tracks which agent runs on the group's master robot, keeps that agent's UI components in state
 * flows, and sends each component click to every eligible robot in the group. Data enters through
 * push events, which arrive either as JSON RobotPushEvent objects or as protobuf envelopes, and
 * through getCurrentAgent polling; both paths go through updateCurrentAgent and
 * updateAgentComponents, which filter by the id in currentAgent. A click creates a trace id and
 * launches one send coroutine per robot on GroupIOScope. Each send tries to schedule a server call
 * at a shared future time using the robot's NTP clock epoch and offset. It falls back to a direct
 * requestPb call when the state is 1 or no epoch can be obtained. The init block opens a websocket
 * to the master and prepares pooled schedule senders, and onCleared cancels the socket and
 * releases those senders.
 */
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
import com.quameza.boosterpilot.features.main.robotcontrol.toToastComponent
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
import booster.agent.manager.BoosterAgentAppEvent.AppEventEnvelope
import com.google.gson.Gson
import com.quameza.boosterpilot.features.group.agentmgr.GroupAgentScheduleSender
import com.quameza.boosterpilot.features.group.utils.GroupIOScope
import com.quameza.boosterpilot.features.main.robotcontrol.AgentComponents
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.features.main.robotcontrol.PushEventBody
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.features.main.robotcontrol.toLegacyAgentComponents
import com.quameza.boosterpilot.utils.net.AgentManagerJsonRequestBuilder
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.addAppApiLevelHeaderIfAgentManagerWebSocket
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener

/**
 * Screen states for the group agent view; only Success and ApiError carry data, and the Success
 * list itself may be null.
 */
sealed class GroupAgentUiState {
    data object None: GroupAgentUiState()
    data object Empty: GroupAgentUiState()
    data object Error: GroupAgentUiState()
    data class Success(val data: ArrayList<AgentUiComponent>?): GroupAgentUiState()
    data class ApiError(val throwable: Throwable) : GroupAgentUiState()
}

/**
 * The injected use case supplies per-robot NTP measurement, clock epoch ids, time offsets and
 * pooled schedule senders keyed by agent ip. Every scheduled send depends on it.
 */
class GroupAgentViewModel(
    private val serverTimeSyncUseCase: GroupRobotServerTimeSyncUseCase
) : ViewModel() {
    companion object {
        private const val LOG_SEND_EXHAUSTED = "[GroupSend:EXHAUSTED]"
        private const val TAG = "GroupAgentViewModel"

        /** 群控重试间隔（毫秒） */
        private const val DEFAULT_RETRY_DELAY_MS = 10L
    }
    /**
     * Components shown for the current agent. The list is cleared when the agent changes, replaced
     * on an "all_components" update, merged on a "changed_components" update, and kept sorted by
     * display_sequence.
     */
    val agentUiComponents = MutableStateFlow<List<AgentUiComponent>>(emptyList())
    // Current agent shown by the view
    val agentViewData = MutableStateFlow<AppAgent?>(null)
    /**
     * Becomes true only when a getCurrentAgent call throws while more than three failures have
     * been counted and no agent has been seen yet. Any call that completes without throwing resets
     * it to false.
     */
    val needUpgrade = MutableStateFlow(false)
    /** 底部 Toast（Master 推送） */
    val toastInfo = MutableSharedFlow<String>()

    /**
     * With no replay and one buffer slot, tryEmit from a background coroutine never suspends. If
     * the slot is still full, that notification is dropped.
     */
    val scheduleTooLateEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    /**
     * Several robots rejecting the same click as too late within 3000 ms produce a single event.
     */
    private val tooLateNotifyThrottleMs = 3000L
    /**
     * Written from per-robot coroutines on GroupIOScope as well as read there, hence the volatile
     * field.
     */
    @Volatile
    private var lastTooLateNotifyMs = 0L
    /**
     * Counts consecutive exceptions in getCurrentAgent. It sets the retry backoff and the
     * needUpgrade threshold, and it goes back to zero after a call that does not throw.
     */
    var connectionFailCount = 0
    /**
     * The agent that updateCurrentAgent last accepted. Component updates and agent push events for
     * any other id are ignored, and clicks are dropped while this is null.
     */
    private var currentAgent: Agent? = null

    internal var needRefreshData: Boolean = false

    /**
     * Kept so onCleared can cancel the connection that initWebSocket opened.
     */
    private var webSocket: WebSocket? = null
    /**
     * Set to true in onCleared before the socket is cancelled, so code that reads it after that
     * point sees the view model as cleared.
     */
    internal var webSocketCleared: Boolean = false

    /** 当前组的 Master，用于通过 AgentManager 请求当前 Agent/UI 组件。 */
    private var masterRobot = RobotsManager.validRobotList.firstOrNull { it.isMasterInGroup }

    /**
     * Initialization runs in declaration order. masterRobot is declared above this block, so it is
     * already set when initWebSocket reads it through getAgentIp. mainHandler is declared below
     * and is not yet set at this point.
     */
    init {
        initWebSocket()
        // Sender preparation runs in the background and a failure is only logged. Later sends that
        // find no pooled sender create their own.
        viewModelScope.launch {
            try {
                serverTimeSyncUseCase.prepareAgentMgrSendersForCurrentValidRobots()
            } catch (e: Exception) {
                BLog.w(TAG, "prepareAgentMgrSendersForCurrentValidRobots failed: ${e.message}")
            }
        }
    }

    /**
     * Runs the delayed retries of getCurrentAgent on the main looper.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Gives an empty string when the group has no master robot, and callers use that value
     * unchanged in URLs and requests.
     */
    internal fun getAgentIp(): String = masterRobot?.agentIp ?: ""

    /**
     * Converts the JSON click request into the protobuf SendToAgentRequest. Only
     * "on_component_click" is supported; any other event yields null, and
     * sendToAgentWithRequestPbRetry then logs the request as unsupported and sends nothing.
     */
    private fun buildSendToAgentRequest(agentId: String, agentReq: JSONObject): BoosterAgentManager.SendToAgentRequest? {
        return when (agentReq.optString("event")) {
            "on_component_click" -> {
                val componentId = agentReq.optString("component_id")
                // A missing or JSON-null state becomes -1, and optInt also falls back to -1 for a
                // non-numeric value. For example, {"state":2} gives 2 and {} gives -1.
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

    /**
     * The executing agent is the same agent that is clicked, and a null hash becomes an empty
     * shadow hash. A null actionState leaves execComponentState unset, so hasExecComponentState is
     * false, which summarizeOrchRequestForLog prints as "null".
     */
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
        if (actionState != null) {
            exec.setExecComponentState(actionState)
        }
        return AgentManagerOrchestrationMapper.buildRequest(agentId) {
            setShadowOrchExecute(exec.build())
        }
    }

    /**
     * JSON mirror of the orchestration request, used as the params of the schedule envelope. In
     * org.json, putting a null value removes the key, so a null hash or state leaves "shadow_hash"
     * or "exec_component_state" out of the object.
     */
    private fun buildShadowOrchExecuteScheduleParams(
        agentId: String,
        componentId: String,
        hashSum: String?,
        actionState: Int?
    ): JSONObject {
        val paramsJson = JSONObject()
        paramsJson.put("agent_id", agentId)
        paramsJson.put("operation", "shadow_orch_execute")
        paramsJson.put("shadow_hash", hashSum)
        paramsJson.put("exec_agent_id", agentId)
        paramsJson.put("exec_component_id", componentId)
        paramsJson.put("exec_component_state", actionState)
        return paramsJson
    }

    /**
     * Emits each toast's text in list order and blocks the calling thread until all emits finish.
     * toastInfo has no buffer, so each emit waits for its current collectors. A failure is logged
     * and the remaining toasts are skipped.
     */
    private fun emitProtobufToasts(uiComponentsChanged: BoosterAgentEvent.AgentUiComponentsChangedEvent) {
        runBlocking {
            runCatching {
                uiComponentsChanged.toastsList.forEach { toast -> toastInfo.emit(toast.toToastComponent().toastStr) }
            }.onFailure { BLog.w(TAG, "emitProtobufToasts failed: ${it.message}") }
        }
    }

    /**
     * updateCurrentAgent sets shouldApplyResponse for agents below API level 131. That path sends
     * a JSON request, parses the result with Gson and applies it as a full list. The other path
     * sends a protobuf request and reads only its success flag, not the returned body.
     */
    private fun getAgentUiComponents(agent: Agent, shouldApplyResponse: Boolean = false) {
        viewModelScope.launch {
        try {
            if (shouldApplyResponse) {
                // JSON request whose result is applied to the view model's components
                val agentObj = JSONObject().apply {
                    put("agent_id", agent.id)
                }
                val methodObj = JSONObject().apply {
                    put("event", "get_agent_ui_component_list")
                }
                val result = AgentUtil.requestObj(
                    getAgentIp(),
                    "send_to_agent",
                    agentObj,
                    methodObj,
                )
                if (result.success) {
                    result.result?.let {
                        val component = Gson().fromJson(it, AgentComponents::class.java)
                        // fullFetch is true here, but updateAgentComponents still drops the result
                        // if the agent stopped being current while the request ran.
                        updateAgentComponents(component, agent.id, true)
                    }
                } else {
                    BLog.d("GroupAgentViewModel", "getAgentUiComponents legacy request failed: ${result.error}")
                }
            } else {
                val result = AgentManagerSocketCompatClient.request(
                    getAgentIp(),
                    BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
                    BoosterAgentManager.SendToAgentRequest.newBuilder()
                        .setAgentId(agent.id)
                        .setAgentReq(
                            BoosterAgentApi.AgentUiRequest.newBuilder()
                                .setGetAgentUiComponentList(
                                    BoosterAgentApi.GetAgentUiComponentListRequest.newBuilder()
                                )
                        )
                        .build(),
                    BoosterAgentManager.SendToAgentResponse::class.java,
                    8000,
                )
                if (!result.isSuccess) {
                    BLog.d("GroupAgentViewModel", "getAgentUiComponents failed: ${result.errorInfo} status=${result.status}")
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BLog.d("GroupAgentViewModel", e.toString())
        }
        }
    }

    /**
     * 通过 AgentManager 获取当前正在运行的 Agent；失败时重试。
     */
    internal fun getCurrentAgent(forceUpdateComponents: Boolean) {
        // Only an exception counts as a failure. An unsuccessful result, or a response without an
        // agent, leaves currentAgent unchanged and still resets the failure count and needUpgrade.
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
                        // Protobuf getters return a default message when the field is unset, so
                        // hasAgent decides whether an agent is really present.
                        val agentInfo = response.takeIf { it.hasAgent() }?.agent
                        if (agentInfo != null) {
                            updateCurrentAgent(agentInfo.toLegacyAgent(), forceUpdateComponents)
                        }
                    }
                }
                connectionFailCount = 0
                needUpgrade.value = false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The retry increments connectionFailCount before the check below. The fourth
                // consecutive exception makes the count 4, which is greater than 3, so needUpgrade
                // turns true if no agent was ever set.
                retryGetCurrentAgent(forceUpdateComponents)
                if (connectionFailCount > 3 && currentAgent == null) needUpgrade.value = true
                BLog.d(TAG, e.toString())
            }
        }
    }


    /**
     * Handles only UI component changes for the current agent. Toasts are emitted first and block
     * until delivered. A DELETED update then removes components by id; any other update is
     * converted to legacy components and applied as a full list only when its type is
     * "all_components".
     */
    private fun handleAgentPushEvent(agentEvent: BoosterAgentEvent.AgentEventEnvelope) {
        when (agentEvent.eventCase) {
            BoosterAgentEvent.AgentEventEnvelope.EventCase.UI_COMPONENTS_CHANGED -> {
                if (agentEvent.agentId == currentAgent?.id) {
                    val changed = agentEvent.uiComponentsChanged
                    emitProtobufToasts(changed)
                    when (changed.updateCase) {
                        BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase.DELETED -> {
                            // Deletion matches by id only; the remaining list is kept sorted by
                            // display sequence.
                            val removeIds = changed.deleted.componentsList.map { it.id }.toSet()
                            agentUiComponents.value = agentUiComponents.value
                                .filter { it.id !in removeIds }
                                .sortedBy { it.display_sequence }
                        }
                        else -> {
                            // If the conversion returns null, the component list stays as it was.
                            changed.toLegacyAgentComponents()?.let { components ->
                                updateAgentComponents(components, agentEvent.agentId, components.components_list_type == "all_components")
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * JSON variant of push handling. "current_agent_changed" switches agents without forcing a
     * refetch. "agent_ui_components_changed" is applied under the current agent's id, so it passes
     * the id filter in updateAgentComponents. Other event names are ignored, and a null body or
     * null parse result changes nothing.
     */
    internal fun handlePushEvent(pushEvent: RobotPushEvent) {
        when (pushEvent.event) {
            "current_agent_changed" -> {
                pushEvent.body?.let { bodyJson ->
                    val body = Gson().fromJson(bodyJson, PushEventBody::class.java)
                    body?.agent?.let { agent ->
                        updateCurrentAgent(agent, false)
                    }
                }
            }

            "agent_ui_components_changed" -> {
                pushEvent.body?.let { bodyJson ->
                    val body = Gson().fromJson(bodyJson, PushEventBody::class.java)
                    body?.agent_ui_components?.let { componentsResponse ->
                        currentAgent?.let { agent ->
                            updateAgentComponents(componentsResponse, agent.id, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断一次定时动作创建响应是否是「执行时间已过」拒绝。
     */
    private fun isScheduleRejectedTooLate(
        resp: BoosterAgentManager.ScheduleActionCreateResponse?
    ): Boolean {
        // A null response or an accepted one is never treated as too late; only a rejection whose
        // reason is TOO_LATE is.
        if (resp == null || resp.accepted) return false
        return resp.rejectReason ==
            BoosterAgentManager.ScheduleActionRejectReason.SCHEDULE_ACTION_REJECT_REASON_TOO_LATE
    }

    /**
     * Example with the 3000 ms throttle: rejections at 1000, 2500 and 4000 ms emit at 1000 (then
     * 1500 ms has passed, so 2500 is skipped) and at 4000 (3000 ms after the last emit).
     */
    private fun notifyScheduleTooLate() {
        val now = System.currentTimeMillis()
        if (now - lastTooLateNotifyMs < tooLateNotifyThrottleMs) return
        lastTooLateNotifyMs = now
        scheduleTooLateEvent.tryEmit(Unit)
    }

    /**
     * The same request objects are shared by every robot's coroutine and are not changed after
     * this point. When onlyMaster is set, only the master is sent the click. Otherwise the master
     * is always sent the click and other robots only if they have the agent installed. Each
     * robot's send runs in its own coroutine, so one slow robot does not delay the others.
     */
    private fun onComponentClicked(
        agentId: String,
        actionId: String,
        actionState: Int?,
        onlyMaster: Boolean = false,
        scheduleDelaySeconds: Int = 0,
        sendTraceId: String
    ) {
        val req = JSONObject().apply { put("agent_id", agentId) }
        val params = JSONObject().apply {
            put("event", "on_component_click")
            put("component_id", actionId)
            // A null state removes the key, so the log summary shows state=null and the protobuf
            // fallback uses -1.
            put("state", actionState)
        }
        RobotsManager.validRobotList.forEach { robot ->
            val name = robot.robotInfo?.info?.nickname
            // The log text is built before filtering, so it also describes robots that are
            // skipped.
            val logMsg =
                "onlyMaster = $onlyMaster, robot name = $name , isMasterInGroup = ${robot.isMasterInGroup} " +
                ",ip = ${robot.agentIp} "
            if (onlyMaster && !robot.isMasterInGroup) return@forEach
            if (!robot.isMasterInGroup && !robot.hasInstalledAgent(agentId)) {
                BLog.d("GroupAgentViewModel", "Skip send_to_agent: robot=${robot.robotName} has no agent=$agentId")
                return@forEach
            }
            GroupIOScope.scope.launch {
                sendToAgentWithRetry(
                    robot = robot,
                    agentId = agentId,
                    params = req,
                    agentReq = params,
                    robotInfoString = logMsg,
                    scheduleLeadSeconds = scheduleDelaySeconds,
                    agentMgrState = actionState,
                    traceId = sendTraceId
                )
            }
        }
    }

    /**
     * 点击编排按钮：构造 ShadowOrchExecuteRequest 与 schedule 参数，发给组内已安装执行 agent 的非主控机器。
     */
    private fun onOrchClicked(
        agentId: String,
        componentId: String,
        hashSum: String?,
        scheduleDelaySeconds: Int,
        actionState: Int?,
        sendTraceId: String
    ) {
        // Both forms are built once and shared by every robot: the protobuf request for direct
        // sends and the JSON params for the schedule envelope.
        val orchReq = buildShadowOrchExecuteRequest(agentId, componentId, hashSum, actionState)
        val orchContent = buildShadowOrchExecuteScheduleParams(agentId, componentId, hashSum, actionState)
        RobotsManager.validRobotList.forEach { robot ->
            val name = robot.robotInfo?.info?.nickname
            val isMaster = robot.isMasterInGroup
            val logMsg = " robot name = $name, isMasterInGroup = $isMaster ,ip = ${robot.agentIp} "
            // Master robots are not sent the orchestration here.
            if (robot.isMasterInGroup) return@forEach
            // execAgentId equals the clicked agent id, so this checks that the robot has the
            // clicked agent installed.
            if (!robot.hasInstalledAgent(orchReq.agentReq.shadowOrchExecute.execAgentId)) {
                BLog.d("GroupAgentViewModel",
                    "Skip orchestration: robot=${robot.robotName} has no agent=" +
                        orchReq.agentReq.shadowOrchExecute.execAgentId)
                return@forEach
            }
            GroupIOScope.scope.launch {
                sendOrchToAgentWithRetry(
                    robot = robot,
                    requestBody = orchReq,
                    scheduleParams = orchContent,
                    robotInfoString = logMsg,
                    scheduleDelaySeconds = scheduleDelaySeconds,
                    actionState = actionState,
                    sendTraceId = sendTraceId
                )
            }
        }
    }

    /**
     * The backoff grows by one second for each consecutive failure and is capped at 12 seconds.
     * For example, count 1 waits 1000 ms, count 5 waits 5000 ms, and count 12 or more waits 12000
     * ms. The retry starts a fresh getCurrentAgent call on the main looper.
     */
    private fun retryGetCurrentAgent(forceUpdateComponents: Boolean) {
        connectionFailCount++
        val delayMs = 1000 * connectionFailCount
        val customBackoffMs = if (delayMs >= 12000) 12000 else delayMs

        mainHandler.postDelayed({
            getCurrentAgent(forceUpdateComponents)
        }, customBackoffMs.toLong())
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
        maxRetries: Int = 3,
        sendTraceId: String
    ) {
        // Summaries are computed once so that every attempt's log lines and the final exhausted
        // log describe the same request.
        val reqInfo = summarizeOrchRequestForLog(requestBody)
        val paramsInfo = summarizeOrchParamsForLog(scheduleParams)
        // A state of 1 skips scheduling entirely and runs immediately through the direct requestPb
        // path with its own retries.
        if (actionState != null && actionState == 1) {
            BLog.d(
                TAG,
                "orchestration_operation state==1 use requestPb (not schedule): traceId=$sendTraceId $robotInfoString $reqInfo"
            )
            sendOrchWithRequestPbRetry(robot, requestBody, robotInfoString, maxRetries, sendTraceId)
            return
        }
        // The JSON envelope becomes the UTF-8 action body of the scheduled server call.
        val param = AgentManagerJsonRequestBuilder.buildEnvelope("orchestration_operation", scheduleParams, null)
        val ip = robot.agentIp
        var lastException: Exception? = null
        var scheduleAccepted = false

        // repeat is inline, so each return inside it leaves the whole function: the fallback and
        // the accepted branch both skip the exhausted log. With maxRetries = 3 there are four
        // attempts.
        repeat(maxRetries + 1) { attempt ->
            try {
                // A missing or empty epoch triggers one NTP measurement, and the epoch is read
                // again afterwards. If it is still missing, the whole send switches to requestPb,
                // which has its own retry budget.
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
                    sendOrchWithRequestPbRetry(robot, requestBody, robotInfoString, maxRetries, sendTraceId)
                    return
                }
                // A pooled sender is reused and stays open. Without one, a new sender is created
                // for this attempt only, and ownsSender makes sure it is closed in the finally
                // block.
                val scheduled = serverTimeSyncUseCase.pooledScheduleSenderForAgentIp(ip)
                val sender =
                    scheduled
                        ?: GroupAgentScheduleSender().apply { prepareAgentMgrChannel(ip) }
                val ownsSender = scheduled == null
                try {
                    val clientSchedId = UUID.randomUUID().toString()
                    val clientMonoNow = System.nanoTime()
                    // Target time on the robot's monotonic clock. For example, nanoTime
                    // 5_000_000_000, a delay of 2 s and an offset of 300_000_000 give 5e9 + 2e9 +
                    // 3e8 = 7_300_000_000 ns.
                    val execTs = clientMonoNow +
                        scheduleDelaySeconds.toLong() * 1_000_000_000L +
                        robot.serverTimeOffsetNs
                    // The minimum lead equals the delay in milliseconds: a 2 s delay gives 2000,
                    // and no delay gives 0.
                    val minLead = scheduleDelaySeconds * 1000
                    BLog.d(
                        TAG,
                        "schedule orchestration_operation → traceId=$sendTraceId $robotInfoString attempt=${attempt + 1}/${maxRetries + 1} scheduleId=$clientSchedId ip=$ip delaySec=$scheduleDelaySeconds clientMonoNs=$clientMonoNow targetRobotMonoNs=$execTs offsetNs=${robot.serverTimeOffsetNs} minLeadTimeMs=$minLead epoch=$clockId actionBodyUtf8=$param"
                    )
                    val (resp, rpcErr) = sender.scheduleCallCreate(
                        scheduleId = clientSchedId,
                        clockEpochId = clockId,
                        targetRobotMonoNs = execTs,
                        minLeadTimeMs = minLead,
                        actionType = BoosterAgentManager.ScheduledActionType.SCHEDULED_ACTION_TYPE_SERVER_CALL,
                        actionBodyUtf8 = param,
                        orchestrationOperationRequest = requestBody,
                        ip = ip
                    )
                    BLog.d(
                        TAG,
                        "schedule orchestration_operation ← traceId=$sendTraceId $robotInfoString attempt=${attempt + 1}/${maxRetries + 1} scheduleId=$clientSchedId accepted=${resp?.accepted} state=${resp?.state} rejectReason=${resp?.rejectReason} rejectMessage=${resp?.rejectMessage} rpcError=${rpcErr?.message}"
                    )
                    // Acceptance records the schedule id on the robot and ends the function; the
                    // finally block still closes an owned sender. A too-late rejection only raises
                    // the throttled notification, and the loop goes on to the next attempt.
                    when {
                        resp != null && resp.accepted -> {
                            robot.lastScheduleCallId = clientSchedId
                            scheduleAccepted = true
                            return
                        }
                        isScheduleRejectedTooLate(resp) -> {
                            notifyScheduleTooLate()
                        }
                    }
                    if (!scheduleAccepted && attempt < maxRetries) {
                        // The clock is measured again only when another attempt will follow and
                        // the rejection or RPC error mentions the epoch or the clock.
                        if (shouldRefreshNtpOnScheduleReject(resp, rpcErr?.message)) {
                            BLog.w(
                                TAG,
                                "schedule orchestration_operation trigger NTP refresh: traceId=$sendTraceId $robotInfoString"
                            )
                            serverTimeSyncUseCase.measureAndStoreOffsetForRobot(robot)
                        }
                    }
                    // The recorded error prefers the reject message, then the RPC error message,
                    // then "null response".
                    lastException =
                        Exception("schedule rejected: ${resp?.rejectMessage ?: rpcErr?.message ?: "null response"}")
                } finally {
                    if (ownsSender) {
                        sender.close()
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that stopping the scope ends the retries instead of
                // logging them as attempt failures.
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
            if (!scheduleAccepted && attempt < maxRetries) {
                delay(DEFAULT_RETRY_DELAY_MS)
            }
        }
        // Reached only when no attempt was accepted and no fallback happened. The marker tags the
        // final failure for this robot together with the trace id.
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



    // Sends the orchestration request up to maxRetries + 1 times, waiting briefly between failed attempts,
    // and logs an error once every attempt has failed.
    private suspend fun sendOrchWithRequestPbRetry(
        robot: RobotsManager.CurrentRobot,
        requestBody: BoosterAgentManager.OrchestrationOperationRequest,
        robotInfoString: String,
        maxRetries: Int = 3,
        sendTraceId: String?
    ) {
        // The summary is computed once for all attempt logs and the final error log.
        val summary = summarizeOrchRequestForLog(requestBody)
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
                // A response that is not successful counts as a failed attempt, with its error
                // info kept for the final log.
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
            if (!success && attempt < maxRetries) {
                delay(DEFAULT_RETRY_DELAY_MS)
            }
        }
        if (!success) {
            val agentIp = robot.agentIp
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
        // Converted once before the loop. A null result means the event is unsupported, so the
        // exhausted marker is logged without any attempt being made.
        val sendRequest = buildSendToAgentRequest(agentId, agentReq)
        if (sendRequest == null) {
            BLog.e(
                TAG,
                "[GroupSend:EXHAUSTED] op=requestPb_send_to_agent traceId=$sendTraceId agentId=$agentId $robotInfoString unsupported request $argLog",
            )
            return
        }

        var success = false
        var lastException: Exception? = null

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
                    // Only the master's response is applied to the visible components.
                    // updateAgentComponents still ignores it unless agentId is the current agent.
                    if (robot.isMasterInGroup) {
                        response.response?.let { responseObj ->
                            val comps = responseObj.toLegacyAgentComponents()
                            // fullFetch stays false, so the list type carried in the response
                            // decides between replace and merge.
                            comps?.let { updateAgentComponents(it, agentId) }
                        }
                    }
                    break
                } else {
                    lastException = Exception("Request failed: ${response.errorInfo}")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.w(TAG, "requestPb send_to_agent traceId=$sendTraceId $robotInfoString attempt=${i + 1}/$attempts fail: $e", e)
                lastException = e
            }
            if (!success && i < maxRetries) delay(DEFAULT_RETRY_DELAY_MS)
        }
        if (!success) {
            val ip = robot.agentIp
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
        maxRetries: Int = 3,
        traceId: String,
    ) {
        // Computed once for all attempt logs and the final log. Each robot's send has four
        // attempts with the default maxRetries.
        val logReq = summarizeAgentReqForLog(agentReq)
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
        // The envelope combines the agent_id params and the click request; it is built once and
        // reused by every attempt.
        val actionBody =
            AgentManagerJsonRequestBuilder.buildEnvelope(
                request = "send_to_agent",
                params = params,
                agentReq = agentReq,
            )
        var lastError: Exception? = null
        var success = false
        val agentIp = robot.agentIp
        for (attempt in 0..maxRetries) {
            try {
                // As in the orchestration send, a missing epoch triggers one measurement and a
                // second read. Only if both fail does the send switch to requestPb, which ends
                // this function.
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
                val ownPooledScheduleSender = pooled == null
                val sender =
                    pooled ?: GroupAgentScheduleSender().also { it.prepareAgentMgrChannel(agentIp) }
                // A sender created here is closed again after this attempt; a pooled one stays open
                try {
                    val scheduleId = UUID.randomUUID().toString()
                    val clientMonoNs = System.nanoTime()
                    // The Long literal makes the product a Long, so a lead of 3 s gives
                    // 3_000_000_000 without overflowing Int. The robot's stored offset is then
                    // added.
                    val targetTimeMonotonicNs =
                        clientMonoNs + scheduleLeadSeconds * 1_000_000_000L + robot.serverTimeOffsetNs
                    val minLeadTimeMs = scheduleLeadSeconds * 1000
                    BLog.d(
                        "GroupAgentViewModel",
                        "schedule send_to_agent → traceId=$traceId $robotInfoString attempt=${attempt + 1}/$totalAttempts " +
                            "scheduleId=$scheduleId ip=$agentIp delaySec=$scheduleLeadSeconds " +
                            "clientMonoNs=$clientMonoNs targetRobotMonoNs=$targetTimeMonotonicNs offsetNs=${robot.serverTimeOffsetNs} " +
                            "minLeadTimeMs=$minLeadTimeMs epoch=$epochId actionBodyUtf8=${actionBody}",
                    )
                    // Unlike the orchestration send, no protobuf request is attached; the
                    // scheduled call carries only the JSON body.
                    val (response, rpcError) =
                        sender.scheduleCallCreate(
                            scheduleId = scheduleId,
                            clockEpochId = epochId,
                            targetRobotMonoNs = targetTimeMonotonicNs,
                            minLeadTimeMs = minLeadTimeMs,
                            actionType =
                                BoosterAgentManager.ScheduledActionType.SCHEDULED_ACTION_TYPE_SERVER_CALL,
                            actionBodyUtf8 = actionBody,
                            ip = agentIp,
                        )
                    val accepted = response?.accepted
                    BLog.d(
                        "GroupAgentViewModel",
                        "schedule send_to_agent ← traceId=$traceId $robotInfoString attempt=${attempt + 1}/$totalAttempts " +
                            "scheduleId=$scheduleId accepted=$accepted state=${response?.state} " +
                            "rejectReason=${response?.rejectReason} rejectMessage=${response?.rejectMessage} " +
                            "rpcError=${rpcError?.message}",
                    )
                    // accepted is a nullable Boolean, so a null response counts as not accepted.
                    if (accepted == true) {
                        robot.lastScheduleCallId = scheduleId
                        success = true
                        break
                    }
                    if (isScheduleRejectedTooLate(response)) {
                        notifyScheduleTooLate()
                    }
                    // The clock is refreshed only when an attempt remains and the rejection text
                    // mentions the epoch or the clock.
                    if (!success && attempt < maxRetries &&
                        shouldRefreshNtpOnScheduleReject(response, rpcError?.message)) {
                        BLog.w(
                            "GroupAgentViewModel",
                            "schedule send_to_agent trigger NTP refresh: traceId=$traceId $robotInfoString",
                        )
                        serverTimeSyncUseCase.measureAndStoreOffsetForRobot(robot)
                    }
                    // The recorded error prefers the reject message, then the RPC error message,
                    // then "null response".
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
                lastError = e
            }
            // The pause happens only between attempts, never after the final one.
            if (!success && attempt < maxRetries) {
                delay(DEFAULT_RETRY_DELAY_MS)
            }
        }
        // Reached after the loop whenever no attempt was accepted. The log carries the marker, the
        // trace id, the ip and the last error.
        if (!success) {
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


    /**
     * Matches case-insensitively on both texts joined together. For example, "Clock epoch
     * mismatch" gives true and "too late" gives false. When both are null, the text is a single
     * space and the result is false.
     */
    private fun shouldRefreshNtpOnScheduleReject(
        resp: BoosterAgentManager.ScheduleActionCreateResponse?,
        rpcErrMessage: String?,
    ): Boolean {
        val text = "${resp?.rejectMessage.orEmpty()} ${rpcErrMessage.orEmpty()}".lowercase(Locale.ROOT)
        return "epoch" in text || "clock" in text
    }

    /**
     * optString gives an empty string for a missing key and opt gives null, so a missing field
     * logs as empty or null rather than failing.
     */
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

    /**
     * Reads the protobuf form, using hasExecComponentState to tell an unset state from a real
     * value of 0.
     */
    private fun summarizeOrchRequestForLog(requestBody: BoosterAgentManager.OrchestrationOperationRequest): String {
        val op = requestBody.agentReq.shadowOrchExecute
        val execComponentState = if (op.hasExecComponentState()) {
            op.execComponentState.toString()
        } else {
            "null"
        }
        return "operation=shadow_orch_execute exec_component_id=${op.execComponentId} " +
            "exec_component_state=$execComponentState shadow_hash=${op.shadowHash}"
    }

    /**
     * Applies a component list only when it belongs to the current agent. Unsupported types are
     * dropped, and the parameter, orchestration, toast and dialog entries are split off. The rest
     * are tagged with agent id, master ip and version. An "all_components" list replaces the shown
     * list, a "changed_components" list is merged into it, and any other type leaves it untouched.
     */
    fun updateAgentComponents(
        agentComponents: AgentComponents,
        agentId: String,
        fullFetch: Boolean = false
    ) {
        // Any component type outside this set is removed before any other processing.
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
        if (agentId == currentAgent?.id) {
            // A null list is treated as empty. On a full update this clears the shown components.
            val componentsListTyped =
                agentComponents.components_list?.filter { isSupportedType(it.type) } ?: mutableListOf()
            // The parameter webview and any component with the orchestration id, whatever its
            // type, are taken out of the list that gets shown.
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
            // Toasts are not shown as components; their names are emitted to toastInfo instead.
            // Dialog components are also removed from the shown list.
            val (toastComponents, otherComponents1) = otherComponents0.partition { it.type == "toast_component" }
            val (dialogComponents, otherComponents2) =
                otherComponents1.partition { it.type == "input_dialog_component" }

            // Remaining components are tagged with the agent they belong to
            val components = otherComponents2.map {
                it.agentId = agentId
                it.agentIp = getAgentIp()
                it.version = currentAgent?.version ?: ""
                it
            }.toMutableList()

            if (agentComponents.components_list_type == "all_components") {
                agentUiComponents.value = components.sortedBy { it.display_sequence }
                // Toast names are handed to the current collectors of toastInfo from a coroutine,
                // so the calling thread is not blocked. With no collectors the emits return at once.
                viewModelScope.launch {
                    // The toast names are emitted from a coroutine, so the caller is not blocked
                    // while collectors receive them.
                    toastInfo.emitAll(toastComponents.map { it.name }.asFlow())
                }
            } else if (agentComponents.components_list_type == "changed_components") {
                // Merge: each old entry is swapped for a changed entry with the same id, and new
                // ids are added. For example, old [A1,B1] plus changed [B2,C2] gives replaced
                // [A1,B2]. The concatenation [B2,C2,A1,B2] holds the same B2 instance twice, so
                // the set keeps {B2,C2,A1}, which is then sorted by display_sequence.
                val oldComponents = agentUiComponents.value
                val replacedComponents = oldComponents.map { old ->
                    components.firstOrNull { it.id == old.id } ?: old
                }

                BLog.i(TAG, "list: $components")
                agentUiComponents.value = (components + replacedComponents)
                    .toMutableSet()
                    .toList()
                    .sortedBy { it.display_sequence }
                viewModelScope.launch {
                    toastInfo.emitAll(toastComponents.map { it.name }.asFlow())
                }
            }
        }
    }

    /**
     * Switching to another agent clears the list at once and fetches its components. For the same
     * agent, a fetch happens only when it is forced. Agents below API level 131 use the path whose
     * response is applied directly. currentAgent is assigned only after the fetch has been
     * started.
     */
    private fun updateCurrentAgent(agent: Agent, forceUpdateComponents: Boolean) {
        val isDifferentAgent = agent.id != currentAgent?.id
        if (isDifferentAgent) {
            agentUiComponents.value = arrayListOf()
            getAgentUiComponents(agent, shouldApplyResponse = agent.agentApiLevel < 131)
        } else if (forceUpdateComponents) {
            getAgentUiComponents(agent, shouldApplyResponse = agent.agentApiLevel < 131)
        }
        BLog.i(TAG, "updateCurrentAgent: ${agent.id}")
        currentAgent = agent
        // The view data is the agent converted together with the master's ip.
        val agentState = agent.toAppAgent(ip = getAgentIp())
        agentViewData.value = agentState
    }

    /**
     * One trace id per click is shared by every robot's send, so the logs of all robots for that
     * click can be matched. A null current agent sends nothing. An orchestration click sends the
     * orchestration to non-master robots and the plain click to the master only; any other click
     * goes to all eligible robots.
     */
    fun actionClicked(
        actionId: String,
        actionState: Int?,
        component: AgentUiComponent,
        hashSum: String?,
        scheduleDelaySeconds: Int = 0,
    ) {
        val traceId = java.util.UUID.randomUUID().toString()
        BLog.d(TAG, "actionClicked: traceId=$traceId $actionId, $actionState, $component, $hashSum, delaySec=$scheduleDelaySeconds")
        if (component.type == "orchestration_component") {
            val agentId = currentAgent?.id
            if (agentId == null) {
                return
            }
            onOrchClicked(agentId, actionId, hashSum, scheduleDelaySeconds, actionState, traceId)
            onComponentClicked(agentId, actionId, actionState, onlyMaster = true, scheduleDelaySeconds, traceId)
        } else {
            // This return leaves actionClicked itself, so no robot is sent anything when there is
            // no current agent.
            onComponentClicked(currentAgent?.id ?: run {
                return
            }, actionId, actionState, scheduleDelaySeconds = scheduleDelaySeconds, sendTraceId = traceId)
        }
    }

    /**
     * Connects to port 16888 on the master's agent ip with a new OkHttp client, which pings every
     * 60 seconds and fails the socket if a pong does not come back. The listener gets this view
     * model so it can call back into it.
     */
    fun initWebSocket() {
        BLog.e(TAG, "initWebSocket ${getAgentIp()}")
        val urlPath = "ws://${getAgentIp()}:16888"
        val client = OkHttpClient.Builder()
            .pingInterval(60, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(urlPath)
            .addAppApiLevelHeaderIfAgentManagerWebSocket(urlPath)
            .build()
        webSocket = client.newWebSocket(request, GroupAgentViewModelInitWebSocket(this))
    }

    /**
     * The cleared flag is set before cancelling, and cancel drops the connection without a closing
     * handshake. The pooled schedule senders are released last.
     */
    public override fun onCleared() {
        BLog.d(TAG, "onCleared WebSocket cancel")
        super.onCleared()
        webSocketCleared = true
        webSocket?.cancel()
        serverTimeSyncUseCase.releaseAgentMgrSenders()
    }

    /**
     * Each resume forces a component refetch even if the current agent has not changed.
     */
    fun onResume() {
        getCurrentAgent(true)
    }

    /**
     * Protobuf variant of push handling. An agent change switches agents without forcing a
     * refetch, agent events are passed on to handleAgentPushEvent, and all other cases are
     * ignored.
     */
    internal fun handlePushEvent(pushEvent: AppEventEnvelope) {
        when (pushEvent.eventCase) {
            AppEventEnvelope.EventCase.CURRENT_AGENT_CHANGED -> {
                val currentAgentRes = pushEvent.currentAgentChanged
                // A change without an agent leaves currentAgent and the shown components as they
                // were.
                if (currentAgentRes.hasAgent()) {
                    updateCurrentAgent(currentAgentRes.agent.toLegacyAgent(), forceUpdateComponents = false)
                }
            }

            AppEventEnvelope.EventCase.AGENT_EVENT -> {
                handleAgentPushEvent(pushEvent.agentEvent)
            }

            else -> Unit
        }
    }
}
