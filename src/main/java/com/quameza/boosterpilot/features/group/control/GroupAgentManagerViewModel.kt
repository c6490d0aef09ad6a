/*
 * Drives an Agent switch across a robot group and reports one combined outcome to the screen. At
 * construction it opens an event WebSocket to every valid robot. startAgent marks each target
 * robot PENDING in transitionResultMap, sends one start request per robot and arms a 10-second
 * deadline for each. Each robot's entry is resolved through finishTransitionTimeoutCheck by the
 * request reply, by an ACTIVE lifecycle push passed to handlePushEvent, or by its deadline. Once
 * no entry is PENDING, checkAllTransitionsComplete emits SWITCH_FINISH a single time, then a
 * wrong-status signal, a failure toast or the finish-activity signal.
 */
package com.quameza.boosterpilot.features.group.control

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentAppEvent
import booster.agent.manager.BoosterAgentEvent
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.group.GROUP_SUPPORTED_AGENT_IDS
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.features.main.robotcontrol.toAppAgent
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerPbResult
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.CommonWebSocket
import com.quameza.boosterpilot.utils.net.CommonWebSocketMessageListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class GroupAgentManagerViewModel : ViewModel() {

    companion object {
        const val TAG = "GroupAManagerVM"
        /**
         * Deadline per robot, armed just before its start request, so it covers the 8000 ms
         * request timeout plus the wait for the lifecycle push.
         */
        private const val TRANSITION_TIMEOUT = 10_000L // 10 seconds
        /**
         * Pause between Master active-Agent queries, and before re-checking an empty catalog in
         * changeAgentByMaster.
         */
        private const val MASTER_ACTIVE_AGENT_RETRY_DELAY_MS = 1_000L
        /**
         * Sent as the X-App-Api-Level header on every event socket opened in
         * initWebSocketForAllRobots.
         */
        private const val APP_API_LEVEL = "10800"
    }

    /**
     * Agent catalog from the Master, replaced as a whole by getAgents; changeAgentByMaster reads
     * it when the Master is too old to report its active Agent.
     */
    val agentsViewData = MutableStateFlow<List<AppAgent>>(mutableListOf())

    /**
     * replay = 1 keeps the last finish signal, so a collector that subscribes after a successful
     * dispatch still receives it.
     */
    private val _finishCurrentActivity = MutableSharedFlow<Boolean>(replay = 1)

    var finishCurrentActivity = _finishCurrentActivity.asSharedFlow()

    /**
     * Key parts of the catalog's shortcuts, rebuilt by updateShortCuts after each catalog load.
     */
    var usedShortCuts = listOf<String>()

    /**
     * Describes the Agent-switch progress across one or many robots.
     */
    enum class AgentSwitchState {
        /** The dispatch phase has started and target robots are switching. */
        SWITCH_BEGIN,

        /** Transition result aggregation has completed. */
        SWITCH_FINISH
    }

    /**
     * Per-robot outcome of one dispatch; PENDING means no reply, lifecycle push or deadline has
     * resolved that robot yet.
     */
    enum class AgentTransitionResult {
        PENDING,
        SUCCESS,
        WRONG_STATUS,
        SWITCH_FAILED,
        REQUEST_FAILED
    }

    /**
     * Emitted with true when a finished dispatch has at least one WRONG_STATUS robot; it has no
     * replay, so only current collectors see it.
     */
    val startAgentWrongStatus = MutableSharedFlow<Boolean>()

    private val _agentSwitchState = MutableSharedFlow<AgentSwitchState>()
    val agentSwitchState: SharedFlow<AgentSwitchState> = _agentSwitchState.asSharedFlow()

    /**
     * Maps each robot to the Agent id whose lifecycle completion is still awaited; handlePushEvent
     * credits SUCCESS only while an entry exists, and every resolution path removes it.
     */
    internal val pendingAgentIdMap = ConcurrentHashMap<RobotsManager.CurrentRobot, String>()

    // Transition deadline for each start request so one offline robot cannot block the group.
    private val timeoutJobMap = ConcurrentHashMap<RobotsManager.CurrentRobot, Job>()

    // Keeps explicit request outcomes so completion can distinguish failures from success.
    private val transitionResultMap = ConcurrentHashMap<RobotsManager.CurrentRobot, AgentTransitionResult>()

    // Ensures the scene-level completion callback runs only once per dispatch.
    private val transitionResultHandled = AtomicBoolean(false)

    /**
     * Emits completion after every active transition has reported back.
     */
    private fun checkAllTransitionsComplete() {
        BLog.d(
            TAG,
            "checkAllTransitionsComplete transitionResultMap.size=${transitionResultMap.size}, RobotsManager.validRobotList.size=${RobotsManager.validRobotList.size} ${
                transitionResultMap.values.joinToString()
            }"
        )

        // An empty map means no dispatch is recorded, so nothing is emitted here; the no-target
        // case goes through finishAllTransitionsSuccessfully instead.
        if (transitionResultMap.isNotEmpty()) {
            // Any unresolved robot keeps the dispatch open, so the last robot to resolve is the
            // one that triggers the summary.
            if (transitionResultMap.values.any { it == AgentTransitionResult.PENDING }) {
                return
            }
            // The flag is reset only in startAgent, so near-simultaneous resolutions, such as a
            // push and a timeout for different robots, still produce one summary.
            if (transitionResultHandled.compareAndSet(false, true)) {
                viewModelScope.launch {
                    _agentSwitchState.emit(AgentSwitchState.SWITCH_FINISH)
                    // Outcomes are ranked, not counted: with SUCCESS, SWITCH_FAILED and
                    // REQUEST_FAILED across three robots, only the switch-failed toast is shown,
                    // and the activity finishes only when every robot succeeded.
                    when {
                        transitionResultMap.values.any { it == AgentTransitionResult.WRONG_STATUS } -> {
                            BLog.w(TAG, "Agent transitions completed with wrong robot status")
                            startAgentWrongStatus.emit(true)
                        }

                        transitionResultMap.values.any { it == AgentTransitionResult.SWITCH_FAILED } -> {
                            BLog.w(TAG, "Agent transitions failed")
                            CommonToast.show(R.string.switch_agent_failed_reason_default)
                        }

                        transitionResultMap.values.any { it == AgentTransitionResult.REQUEST_FAILED } -> {
                            BLog.w(TAG, "Agent transition requests failed")
                            CommonToast.show(R.string.request_failed)
                        }

                        else -> {
                            BLog.d(TAG, "All transitions completed successfully")
                            _finishCurrentActivity.tryEmit(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishes immediately when no target can transition, preserving the normal completion signal.
     */
    private fun finishAllTransitionsSuccessfully() {
        // startAgent calls this only after clearing the map and adding no targets, so this branch
        // runs then; SWITCH_FINISH is still emitted so the screen leaves its switching state.
        if (transitionResultMap.isEmpty()) {
            viewModelScope.launch {
                _agentSwitchState.emit(AgentSwitchState.SWITCH_FINISH)
                _finishCurrentActivity.tryEmit(true)
            }
            return
        }
        // The key snapshot lets finishTransitionTimeoutCheck change the map while each recorded
        // robot is marked SUCCESS.
        transitionResultMap.keys.toList().forEach { robot ->
            finishTransitionTimeoutCheck(robot, AgentTransitionResult.SUCCESS)
        }
    }

    @Suppress("LongMethod")
    internal fun handlePushEvent(
        robot: RobotsManager.CurrentRobot,
        robotIp: String,
        pushEvent: BoosterAgentAppEvent.AppEventEnvelope,
    ) {
        // Only AGENT_EVENT envelopes carrying a STATE_TRANSITION into ACTIVE count; every other
        // push is ignored.
        if (pushEvent.eventCase == BoosterAgentAppEvent.AppEventEnvelope.EventCase.AGENT_EVENT) {
            val agentEvent = pushEvent.agentEvent
            if (agentEvent.eventCase == BoosterAgentEvent.AgentEventEnvelope.EventCase.STATE_TRANSITION) {
                val stateTransition = agentEvent.stateTransition
                if (stateTransition.to == BoosterAgentEvent.AgentLifecycleState.AGENT_LIFECYCLE_STATE_ACTIVE) {
                    val agentId = agentEvent.agentId
                    BLog.d(
                        TAG,
                        "Agent state transition completed for $agentId on robot $robotIp exist: ${pendingAgentIdMap[robot]}"
                    )
                    // Without a pending entry the robot is not awaiting completion (already
                    // resolved, timed out or never requested), so a late or unrelated push cannot
                    // change its result.
                    if (pendingAgentIdMap[robot] != null) {
                        finishTransitionTimeoutCheck(robot, AgentTransitionResult.SUCCESS)
                    }
                }
            }
        }
    }

    /**
     * Per-robot event sockets and their listeners, filled once in init and keyed by the same robot
     * objects as the transition maps.
     */
    var commonWebSockeMap: MutableMap<RobotsManager.CurrentRobot, CommonWebSocket> = mutableMapOf()
    var commonWebSockeListenerMap: MutableMap<RobotsManager.CurrentRobot, CommonWebSocketMessageListener> =
        mutableMapOf()

    init {
        // Keep long-lived event sockets only while this group page owns the ViewModel.
        initWebSocketForAllRobots()
    }

    private fun initWebSocketForAllRobots() {
        // Only robots in the list at construction get a socket; this ViewModel does not connect
        // robots added later.
        RobotsManager.validRobotList.forEach { robot ->
            val robotName = robot.robotName
            val robotIp = getAgentIp(robot)
            BLog.d(TAG, "initWebSocket for robot $robotName $commonWebSockeMap")

            // Event socket endpoint on the robot's agent IP, port 16888.
            val url = "ws://${robotIp}:16888"

            commonWebSockeMap[robot] = CommonWebSocket(url, mapOf("X-App-Api-Level" to APP_API_LEVEL))
            // The listener is given this ViewModel and the robot, so events from this socket can
            // be tied to that robot.
            val listener = RobotAgentStateListener(robotIp, this, robot)
            commonWebSockeListenerMap[robot] = listener
            commonWebSockeMap[robot]?.apply {
                subscribe(listener)
                connectWebSocket()
            }
        }
    }

    /**
     * Starts a timeout job that marks the robot's transition as failed if it does not complete in time.
     */
    private fun startTransitionTimeoutCheck(robot: RobotsManager.CurrentRobot, agentId: String) {
        // Clears any earlier deadline and pending entry for the robot without recording a result,
        // so at most one deadline per robot is armed.
        finishTransitionTimeoutCheck(robot)
        pendingAgentIdMap[robot] = agentId
        timeoutJobMap[robot] = viewModelScope.launch {
            try {
                delay(TRANSITION_TIMEOUT)
                // Fires only if the robot still waits on this same Agent id; once a reply or push
                // has resolved it, the entry is gone and the deadline does nothing.
                if (pendingAgentIdMap[robot] == agentId) {
                    BLog.w(
                        TAG,
                        "Agent state transition timeout for robot: ${getAgentIp(robot)}, agent: $agentId"
                    )
                    finishTransitionTimeoutCheck(robot, AgentTransitionResult.SWITCH_FAILED)
                }
            } catch (@Suppress("SwallowedException") e: CancellationException) {
                BLog.d(
                    TAG,
                    "Transition timeout check cancelled for robot: ${getAgentIp(robot)}, agent: $agentId"
                )
                // This removes the pending entry only if it still belongs to this agent id and this
                // job is still the robot's deadline, so a newer request for the same robot keeps its
                // entry.
                if (pendingAgentIdMap[robot] == agentId && timeoutJobMap[robot] === coroutineContext[Job]) {
                    pendingAgentIdMap.remove(robot)
                }
            }
        }
    }

    /**
     * Removes timeout state, records an optional transition result, and may publish completion.
     */
    internal fun finishTransitionTimeoutCheck(
        robot: RobotsManager.CurrentRobot,
        result: AgentTransitionResult? = null,
    ) {
        BLog.d(TAG, "Transition timeout check finished for robot: ${getAgentIp(robot)}, result: $result")
        // The deadline is cancelled and removed before any result is recorded, so it cannot later
        // overwrite that result with SWITCH_FAILED; removing the pending entry stops
        // handlePushEvent from crediting this robot again.
        timeoutJobMap[robot]?.cancel()
        timeoutJobMap.remove(robot)
        pendingAgentIdMap.remove(robot)
        // A null result only disarms the deadline, as startTransitionTimeoutCheck does before
        // re-arming, and never triggers the completion check.
        if (result != null) {
            transitionResultMap[robot] = result
            checkAllTransitionsComplete()
        }
    }

    private fun getAgentIp(robot: RobotsManager.CurrentRobot) = robot.agentIp

    /**
     * Extracts the key part from shortcut string.
     */
    private fun getShortCutLastElement(shortcut: String?): String? {
        // Expects exactly three '+'-separated parts: "Ctrl + Shift + K" gives "K", while "Ctrl+K"
        // or "Ctrl+Shift+ " give null.
        if (!shortcut.isNullOrEmpty()) {
            val split = shortcut.split("+")
            if (split.size == 3) {
                val lastElement = split[2].trim()
                if (lastElement.isNotEmpty()) {
                    return lastElement
                }
            }
        }
        return null
    }

    /**
     * Starts the selected Agent on every requested robot and emits one dispatch-level begin signal.
     */
    private fun startAgent(
        appAgent: AppAgent,
        robots: List<RobotsManager.CurrentRobot> = RobotsManager.validRobotList,
        force: Boolean = false,
    ) {
        BLog.d(TAG, "startAgent: $appAgent, robots: $robots, force: $force")
        // The Master is always a target; any other robot is a target only if the Agent is
        // installed on it.
        val robotsToSwitch = robots.filter { robot ->
            robot.isMasterInGroup || robot.hasInstalledAgent(appAgent.id)
        }
        viewModelScope.launch { _agentSwitchState.emit(AgentSwitchState.SWITCH_BEGIN) }
        // Results are reset and every target is marked PENDING before any request starts;
        // otherwise the first robot to succeed would see no PENDING entries and end the dispatch
        // early.
        transitionResultMap.clear()
        transitionResultHandled.set(false)
        robotsToSwitch.forEach { robot ->
            transitionResultMap[robot] = AgentTransitionResult.PENDING
        }
        // With no targets, the dispatch completes at once as a success.
        if (robotsToSwitch.isEmpty()) {
            finishAllTransitionsSuccessfully()
            return
        }
        // Each target robot gets its own request coroutine.
        viewModelScope.launch {
            robotsToSwitch.forEach { robot ->
                launch {
                    startAgentForRobot(robot, appAgent)
                }
            }
        }
    }

    private suspend fun startAgentForRobot(robot: RobotsManager.CurrentRobot, appAgent: AppAgent) {
        BLog.d(TAG, "startAgentForRobot: $robot, $appAgent")
        // The deadline is armed before the request, so it also bounds the time spent waiting for
        // the reply.
        startTransitionTimeoutCheck(robot, appAgent.id)
        try {
            val robotIp = getAgentIp(robot)
            val req = BoosterAgentManager.StartAgentRequest.newBuilder().setId(appAgent.id).build()
            val res = AgentManagerSocketCompatClient.request(
                robotIp,
                BoosterAgentBase.RpcApiID.RPC_API_ID_START_AGENT,
                req,
                BoosterAgentManager.StartAgentResponse::class.java,
                8000
            )
            BLog.d("AgentUtil", "executeAction start_agent on ${robotIp} res: ${res.isSuccess}")

            // A refused request resolves the robot at once; an accepted one resolves as SUCCESS on
            // reply when serverVersion is 3, but with serverVersion 4 and agentApiLevel 4 it waits
            // for the push or the 10-second deadline.
            if (!res.isSuccess) {
                if (isWrongRobotStatus(res)) {
                    finishTransitionTimeoutCheck(robot, AgentTransitionResult.WRONG_STATUS)
                } else {
                    finishTransitionTimeoutCheck(robot, AgentTransitionResult.SWITCH_FAILED)
                }
            } else if (res.serverVersion < 4 || appAgent.agentApiLevel < 4) {
                // Older protocols do not stream lifecycle completion for this request.
                finishTransitionTimeoutCheck(robot, AgentTransitionResult.SUCCESS)
            } else {
                // Later versions keep the pending timeout until the lifecycle stream reports completion.
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that shutting down the scope is not recorded as
            // REQUEST_FAILED.
            throw e
        } catch (e: Exception) {
            BLog.e(TAG, "startAgent error on robot: ${getAgentIp(robot)}", e)
            // Transport or parsing errors resolve the robot as REQUEST_FAILED, the lowest-ranked
            // failure in the summary.
            finishTransitionTimeoutCheck(robot, AgentTransitionResult.REQUEST_FAILED)
        }
    }

    private fun isWrongRobotStatus(res: AgentManagerPbResult<*>): Boolean {
        // A legacy code of 4, or the walk-forbidden status in either its legacy-code or typed
        // form, counts as wrong robot status.
        return res.legacyErrorCode == 4
            || res.legacyErrorCode == BoosterAgentBase.OperationStatus.OPERATION_STATUS_ROBOT_MODE_WALK_FORBIDDEN.number
            || res.status == BoosterAgentBase.OperationStatus.OPERATION_STATUS_ROBOT_MODE_WALK_FORBIDDEN
    }

    private fun updateShortCuts() {
        // Agents whose shortcut has no usable key part are skipped; the result replaces the
        // previous list.
        val tempList = mutableListOf<String>()
        agentsViewData.value.forEach { agent ->
            val shortcut = agent.shortcut
            val shortcutLastElement = getShortCutLastElement(shortcut)
            if (shortcutLastElement != null) {
                tempList.add(shortcutLastElement)
            }
        }
        usedShortCuts = tempList
    }

    /**
     * Starts the Agent selected by the operator.
     */
    fun agentClicked(agent: AppAgent, force: Boolean = false) {
        BLog.d(TAG, "agentClicked: $agent, force: $force")
        // Uses the default target list, so every valid robot, Master included, is considered.
        startAgent(agent, force = force)
    }

    /**
     * Aligns the group with the Agent active on the Master.
     */
    fun changeAgentByMaster() {
        BLog.d(TAG, "changeAgentByMaster ${agentsViewData.value}")
        // Re-read Master state instead of inferring the active Agent from catalog ordering.
        viewModelScope.launch {
            val validRobotList = RobotsManager.validRobotList
            val ourMaster = validRobotList.firstOrNull { it.isMasterInGroup }
            val versionObj = ourMaster?.version?.let { Version.fromString(it) }
            val canFetchActiveAgent = ourMaster != null && versionObj != null && versionObj.isAtLeast(1, 8, 0, 0)

            if (canFetchActiveAgent) {
                val masterAgentIp = getAgentIp(ourMaster ?: return@launch)
                // Retry authoritative alignment until Master returns an Agent identity.
                while (isActive) {
                    val activeAgent = runCatching {
                        AgentManagerSocketCompatClient.request(
                            masterAgentIp,
                            BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT,
                            BoosterAgentManager.GetActiveAgentRequest.newBuilder().build(),
                            BoosterAgentManager.GetActiveAgentResponse::class.java,
                            8000L,
                        )
                    }.getOrNull()?.takeIf { it.isSuccess && it.response?.hasAgent() == true }
                        ?.response
                        ?.agent
                        ?.toAppAgent(masterAgentIp)

                    if (activeAgent != null) {
                        BLog.d(TAG, "changeAgentByMaster activeAgent=$activeAgent from master current state")
                        checkAndSwitchAgent(activeAgent)
                        return@launch
                    }

                    BLog.w(TAG, "Master current Agent unavailable; retrying alignment")
                    delay(MASTER_ACTIVE_AGENT_RETRY_DELAY_MS)
                }
                return@launch
            }

            // Older Masters cannot expose current state; keep the cached compatible-list path.
            if (agentsViewData.value.isEmpty()) {
                delay(MASTER_ACTIVE_AGENT_RETRY_DELAY_MS)
                return@launch changeAgentByMaster()
            }

            // Prefers an active Agent that the group supports; otherwise uses the catalog entry
            // for the first supported id, and does nothing if that entry is missing.
            val activeAgent = agentsViewData.value.firstOrNull { activeAppAgent: AppAgent ->
                activeAppAgent.isActive && activeAppAgent.id in GROUP_SUPPORTED_AGENT_IDS
            }
            BLog.d(TAG, "changeAgentByMaster activeAgent $activeAgent")
            if (activeAgent == null) {
                val id = GROUP_SUPPORTED_AGENT_IDS.first()
                val firstAgent = agentsViewData.value.firstOrNull { it.id == id }
                if (firstAgent != null) {
                    checkAndSwitchAgent(firstAgent)
                }
            } else {
                checkAndSwitchAgent(activeAgent)
            }
        }
    }

    private fun checkAndSwitchAgent(appAgent: AppAgent) {
        viewModelScope.launch {
            delay(timeMillis = 0)
            val actions = mutableListOf<suspend () -> Unit>()
            val groupRobots = RobotsManager.validRobotList

            // Targets exclude the Master and any robot without the Agent installed; if none
            // remain, startAgent completes at once as a success, which finishes the activity.
            actions += {
                val robotList = groupRobots.filter { currentRobot ->
                    !currentRobot.isMasterInGroup && currentRobot.hasInstalledAgent(appAgent.id)
                }
                startAgent(appAgent, robotList)
            }

            // Actions run one after another inside this coroutine.
            actions.forEach {
                it.invoke()
            }
        }
    }

    /**
     * Queries and publishes the Agent catalog from the current Master.
     */
    fun getAgents() {
        val validRobotList = RobotsManager.validRobotList
        val masterRobot = validRobotList.firstOrNull { it.isMasterInGroup }
        BLog.d(TAG, "getAgents masterRobot: ${masterRobot?.robotName}")
        viewModelScope.launch {
            try {
                // Without a Master, nothing is queried and the catalog keeps its current value.
                val robot = masterRobot ?: return@launch
                val robotIp = getAgentIp(robot)
                val req = BoosterAgentManager.GetAgentsRequest.newBuilder().build()
                val res = AgentManagerSocketCompatClient.request(
                    robotIp,
                    BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS,
                    req,
                    BoosterAgentManager.GetAgentsResponse::class.java,
                    8000L
                )

                if (res.isSuccess) {
                    // Entries with an empty id are dropped; a failed reply or one with no body
                    // leaves the catalog and shortcuts unchanged.
                    val result = res.response?.agentsList?.map { it.toAppAgent(robotIp) }
                        ?.filter { !TextUtils.isEmpty(it.id) }
                    if (result != null) {
                        BLog.d(TAG, "getAgents: $result")

                        agentsViewData.value = result
                        updateShortCuts()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "getAgents failed", e)
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        BLog.d(TAG, "onCleared")
        // Deadlines are cancelled and all transition state is cleared, then each event socket is
        // disconnected and the socket map emptied.
        timeoutJobMap.forEach { (_, job) -> job.cancel() }
        timeoutJobMap.clear()
        pendingAgentIdMap.clear()
        transitionResultMap.clear()
        commonWebSockeMap.forEach { (_, webSocket) ->
            webSocket.disconnectWebSocket(true)
        }
        commonWebSockeMap.clear()
    }
}
