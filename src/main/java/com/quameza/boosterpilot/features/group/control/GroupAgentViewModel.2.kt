package com.quameza.boosterpilot.features.group.control

import android.os.Handler
import androidx.lifecycle.ViewModel
import booster.agent.manager.BoosterAgentEvent
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.utils.GroupIOScope
import com.quameza.boosterpilot.features.main.robotcontrol.Agent
import com.quameza.boosterpilot.features.main.robotcontrol.AgentComponents
import com.quameza.boosterpilot.features.main.robotcontrol.toLegacyAgentComponents
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.PushEventBody
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class GroupAgentViewModel : ViewModel() {

    private val agentUiComponents = MutableStateFlow<List<AgentUiComponent>>(emptyList())

    private var currentAgent: Agent? = null


    private var connectionFailCount = 0

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this ViewModel, so
     * the delayed retries run on that thread.
     */
    val mainHandler = Handler()

    // ── Schedule "too late" notification throttle ──
    @Volatile private var lastTooLateNotifyMs = 0L
    private val tooLateNotifyThrottleMs = 3000L
    /** 拒绝原因为「时间已过」时触发。 */
    private val scheduleTooLateEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private fun handleAgentPushEvent(agentEvent: BoosterAgentEvent.AgentEventEnvelope) {
        when (agentEvent.eventCase) {
            BoosterAgentEvent.AgentEventEnvelope.EventCase.UI_COMPONENTS_CHANGED -> {
                // Events for any agent other than the current one are ignored, including when
                // there is no current agent.
                if (agentEvent.agentId == currentAgent?.id) {
                    val changed = agentEvent.uiComponentsChanged
                    // Toasts are emitted before the component list changes, for deletions and
                    // updates alike.
                    emitProtobufToasts(changed)
                    when (changed.updateCase) {
                        BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase.DELETED -> {
                            // Deletion matches by id only; the remaining list is kept sorted by
                            // id.
                            val removeIds = changed.deleted.componentsList.map { it.id }.toSet()
                            agentUiComponents.value = agentUiComponents.value
                                .filter { it.id !in removeIds }
                                .sortedBy { it.id }
                        }
                        else -> {
                            // The list is replaced wholesale only when the payload is marked
                            // "all_components"; otherwise it is merged. A payload that cannot be
                            // converted is ignored.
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

    private fun handlePushEvent(pushEvent: RobotPushEvent) {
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
                    // Legacy component updates are always merged, and are dropped while no current
                    // agent is known.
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
        // A null response or an accepted one is never treated as a too-late rejection.
        if (resp == null || resp.accepted) return false
        return resp.rejectReason ==
            BoosterAgentManager.ScheduleActionRejectReason.SCHEDULE_ACTION_REJECT_REASON_TOO_LATE
    }

    private fun notifyScheduleTooLate() {
        val now = System.currentTimeMillis()
        // At most one too-late notice per three seconds; repeated rejections inside that window
        // are dropped rather than queued.
        if (now - lastTooLateNotifyMs < tooLateNotifyThrottleMs) return
        lastTooLateNotifyMs = now
        // tryEmit never suspends; with the one-slot buffer a burst keeps only what fits, and with
        // no collector the event is lost.
        scheduleTooLateEvent.tryEmit(Unit)
    }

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
            // With a null state, org.json removes the key, so "state" is absent rather than null.
            put("state", actionState)
        }
        RobotsManager.validRobotList.forEach { robot ->
            val name = robot.robotInfo?.info?.nickname
            val logMsg =
                "onlyMaster = $onlyMaster, robot name = $name , isMasterInGroup = ${robot.isMasterInGroup} " +
                ",ip = ${robot.agentIp} "
            // With onlyMaster set, only master robots receive the click.
            if (onlyMaster && !robot.isMasterInGroup) return@forEach
            // Master robots are sent the click without the installed-agent check; other robots
            // need the agent installed.
            if (!robot.isMasterInGroup && !robot.hasInstalledAgent(agentId)) {
                BLog.d("GroupAgentViewModel", "Skip send_to_agent: robot=${robot.robotName} has no agent=$agentId")
                return@forEach
            }
            GroupIOScope.scope.launch {
                sendToAgentWithRetry(
                    connection = robot,
                    agentIdForRetry = agentId,
                    req = req,
                    params = params,
                    logMsg = logMsg,
                    scheduleDelaySeconds = scheduleDelaySeconds,
                    actionState = actionState,
                    sendTraceId = sendTraceId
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
        hashSum: String,
        scheduleDelaySeconds: Int,
        actionState: Int?,
        sendTraceId: String
    ) {
        val orchReq = buildShadowOrchExecuteRequest(agentId, componentId, hashSum, actionState)
        val orchContent = buildShadowOrchExecuteScheduleParams(agentId, componentId, hashSum, actionState)
        RobotsManager.validRobotList.forEach { robot ->
            val name = robot.robotInfo?.info?.nickname
            val isMaster = robot.isMasterInGroup
            val logMsg = " robot name = $name, isMasterInGroup = $isMaster ,ip = ${robot.agentIp} "
            // Master robots are not sent the orchestration here.
            if (robot.isMasterInGroup) return@forEach
            // Eligibility is checked against the executing agent named in the request, not the
            // clicked agentId.
            if (!robot.hasInstalledAgent(orchReq.agentReq.shadowOrchExecute.execAgentId)) {
                BLog.d("GroupAgentViewModel",
                    "Skip orchestration: robot=${robot.robotName} has no agent=" +
                        orchReq.agentReq.shadowOrchExecute.execAgentId)
                return@forEach
            }
            GroupIOScope.scope.launch {
                sendOrchToAgentWithRetry(
                    connection = robot,
                    req = orchReq,
                    content = orchContent,
                    logMsg = logMsg,
                    scheduleDelaySeconds = scheduleDelaySeconds,
                    actionState = actionState,
                    sendTraceId = sendTraceId
                )
            }
        }
    }

    private fun retryGetCurrentAgent(forceUpdateComponents: Boolean) {
        connectionFailCount++
        val delayMs = 1000 * connectionFailCount
        // Backoff grows by one second per consecutive failure and is capped at twelve seconds: the
        // third failure waits 3000 ms, and the twelfth and later ones wait 12000 ms.
        val customBackoffMs = if (delayMs >= 12000) 12000 else delayMs

        mainHandler.postDelayed({
            getCurrentAgent(forceUpdateComponents)
        }, customBackoffMs.toLong())
    }
}
