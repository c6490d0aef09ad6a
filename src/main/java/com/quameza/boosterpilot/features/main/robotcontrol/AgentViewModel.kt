/*
 * Keeps the robot control screen in step with the agent that is active on the robot. It asks the
 * agent manager for the active agent and its UI component list through
 * AgentManagerSocketCompatClient, and it handles pushed events from AgentPushWebSocketRepository
 * in both JSON and protobuf form. Both paths end in updateCurrentAgent and the list-based
 * updateAgentComponents, which merge, delete or replace entries in agentUiComponents and split out
 * the settings and orchestration components, toasts and input dialogs. currentAgent is the shared
 * key: any component update for a different agent id is dropped. Clicks and input-dialog answers
 * go back through onComponentClicked, and its reply feeds the same update path.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentAppEvent
import booster.agent.manager.BoosterAgentEvent
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.main.shortcut.data.AgentShortcutRepository
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.fetchAgentResource
import com.quameza.boosterpilot.utils.net.fetchAgentSettingsResource
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator
import com.quameza.kmp.internal.feature.store.model.isCompleteState
import com.quameza.kmp.internal.net.rpc.GrpcApiClient
import com.quameza.kmp.internal.util.RobotType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The push repository is subscribed in init and unsubscribed in onCleared. currentAgentSession
 * receives the active agent id and the agent manager API level. robotSession supplies the robot
 * whose IP every request reads at call time.
 */
class AgentViewModel constructor(
    private val agentPushWebSocketRepository: AgentPushWebSocketRepository,
    private val currentAgentSession: CurrentAgentSession,
    private val agentShortcutRepository: AgentShortcutRepository,
    private val trackingHelper: TrackingHelper,
    private val robotSession: RobotSession
) : ViewModel() {

    internal val TAG = "AgentViewModel"

    /**
     * The visible component list for the current agent, with toasts, input dialogs and the
     * settings and orchestration components taken out. Each update assigns a new list rather than
     * changing the old one.
     */
    val agentUiComponents = MutableStateFlow<List<AgentUiComponent>>(ArrayList())
    /**
     * Display form of currentAgent, rebuilt in updateCurrentAgent with the agent IP as it is at
     * that moment.
     */
    val agentViewData = MutableStateFlow<AppAgent?>(null)

    /**
     * getCurrentAgent sets this to true only after repeated thrown failures while no agent has
     * ever been loaded. It is reset by any request that returns without throwing.
     */
    val needUpgrade = MutableStateFlow(false)

    // Read by MainRobotView: the agent's web UI, the logo card, the camera-closed notice, the
    // control view and the charge-battery entry of the control view.
    val webUIManager = MutableStateFlow<WebUIManager?>(null)
    val showDevPanelCard = MutableStateFlow(true)
    val cameraClosedState = MutableStateFlow(EnumCameraState.CLOSED)
    val enableHiddenEnvironmentControlView = MutableStateFlow(true)
    val agentAppMenus = MutableStateFlow(false)

    // 是否展示默认示教
    val hasTeachingFeature = MutableStateFlow(false)
    /**
     * These shared flows have no replay and no buffer. With collectors present, emit suspends
     * until each one takes the value. With no collectors, values are lost.
     */
    val showInputDialogComponent = MutableSharedFlow<InputDialogComponent>()
    val dismissInputDialogComponent = MutableSharedFlow<Unit>()

    // toast (请求失败等)
    val toastInfo = MutableSharedFlow<ToastComponent>()
    /**
     * The one extra buffer slot lets onComponentClicked use the non-suspending tryEmit. A second
     * effect sent before collectors drain the first makes tryEmit fail, and that effect is
     * dropped.
     */
    private val _uiEffect = MutableSharedFlow<UiEffect>(extraBufferCapacity = 1)
    val uiEffect = _uiEffect.asSharedFlow()

    /**
     * One-off screen effects. ControlLowBattery is sent only when a component click fails because
     * the robot reports low battery.
     */
    sealed interface UiEffect {
        data object ControlLowBattery : UiEffect
    }
    /**
     * 快捷指令
     */
    val shortcutInfoList = agentShortcutRepository.shortcutSnapshot
        .map { it.shortcutInfoList }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            agentShortcutRepository.shortcutSnapshot.value.shortcutInfoList
        )
    /**
     * True once the agent reports API level 3 or higher. It is written only by updateAgentApi, so
     * it falls back to false when an agent switch resets the level to 0.
     */
    private val _shortcutInfoSupport = MutableStateFlow(false)
    val shortcutInfoSupport: StateFlow<Boolean> = _shortcutInfoSupport.asStateFlow()

    /**
     * The parameter-configuration webview component, kept outside agentUiComponents. It is null
     * when the agent has none or has deleted it.
     */
    private val _agentSettingsComponent = MutableStateFlow<AgentUiComponent?>(null)
    val agentSettingsComponent: StateFlow<AgentUiComponent?> = _agentSettingsComponent.asStateFlow()

    /**
     * The orchestration component, kept outside agentUiComponents the same way as the settings
     * component.
     */
    private val _orchComponent = MutableStateFlow<AgentUiComponent?>(null)
    val orchComponent: StateFlow<AgentUiComponent?> = _orchComponent.asStateFlow()

    /**
     * Mirrors supportsSkillLibraryAgentId from the agent manager API state. It starts eagerly and
     * is seeded with the current state, so value is valid even before anything collects it.
     */
    val isSkillLibraryActionMode = currentAgentSession.agentManagerApiState
        .map { it.supportsSkillLibraryAgentId }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            currentAgentSession.agentManagerApiState.value.supportsSkillLibraryAgentId
        )

    /**
     * Loading requests are started by startActionLoading. They are released by handlePush with the
     * ids of pushed or deleted components, and by finishWithoutPush from actionClicked's finally
     * block. actionLoadingUiState exposes them.
     */
    private val actionLoadingTracker = ActionLoadingTracker()
    val actionLoadingUiState = actionLoadingTracker.pendingRequests

    fun clearActionLoading(actionComponentId: String? = null) {
        actionLoadingTracker.clear(actionComponentId)
    }

    private fun clearActionLoadingIfNoPush(
        actionComponentId: String,
        requestId: Long
    ) {
        actionLoadingTracker.finishWithoutPush(actionComponentId, requestId)
    }

    /**
     * Only component lists that came from a push release loading state. Replies to requests made
     * here arrive with fromPush false and leave that to actionClicked's finally block.
     */
    private fun clearLocalActionLoadingForPush(
        components: List<AgentUiComponent>,
        fromPush: Boolean
    ) {
        if (!fromPush) {
            return
        }
        // The ids come from the visible components only. A push that carries only a settings
        // entry, orchestration entry, toast or dialog releases nothing here.
        actionLoadingTracker.handlePush(components.mapTo(mutableSetOf()) { it.id })
    }

    /**
     * Returns the id a JSON component push applies to. It returns null when no agent is loaded, or
     * when the push names a different non-blank agent id. A missing or blank push id is taken as
     * the current agent. Example: current "a" with push "b" gives null; push "" gives "a".
     */
    private fun currentAgentIdForPush(pushEvent: RobotPushEvent): String? {
        val agentId = currentAgent?.id ?: run {
            BLog.d(TAG, "Ignore ${pushEvent.event}, currentAgent is null")
            return null
        }
        val pushAgentId = pushEvent.agentId?.takeIf { it.isNotBlank() }
        if (pushAgentId != null && pushAgentId != agentId) {
            BLog.d(TAG, "Ignore ${pushEvent.event} for $pushAgentId, currentAgentId: $agentId")
            return null
        }
        return agentId
    }

    /**
     * runBlocking holds the calling thread until every active toast has been handed to toastInfo's
     * collectors.
     */
    private fun emitProtobufToasts(
        uiComponentsChanged: BoosterAgentEvent.AgentUiComponentsChangedEvent
    ) = runBlocking { emitProtobufToastsSuspend(uiComponentsChanged) }

    private suspend fun emitProtobufToastsSuspend(
        uiComponentsChanged: BoosterAgentEvent.AgentUiComponentsChangedEvent
    ) {
        // A null conversion result means nothing is emitted. Only entries with state above 0
        // become toasts.
        val components = uiComponentsChanged.toLegacyAgentComponents() ?: return
        emitToastComponents(components.components_list.orEmpty())
    }
    /**
     * Set when the push socket fails. The next onOpen clears it and reloads the active agent with
     * forced components, so changes missed while disconnected are fetched.
     */
    private var needRefreshData = false



    /**
     * Robot type and region are computed once, when the view model is built. This class never
     * reassigns them, so a later robot change in robotSession is not reflected.
     */
    private val _robotType = MutableStateFlow(resolveRobotType())
    val robotType = _robotType.asStateFlow()
    private val _robotRegion = MutableStateFlow(getCurrentRobot()?.robotInfo?.region.orEmpty())
    val robotRegion = _robotRegion.asStateFlow()

    /**
     * True only for the T1_7DOF model. updateAgentApi uses it to keep the teaching feature hidden
     * on that robot.
     */
    private fun forbiddenOrch(): Boolean {
        return getCurrentRobot()?.robotInfo?.model.findRobotType() == RobotType.T1_7DOF
    }

    private var timerJob: Job? = null

    // 网络连接的失败次数
    private var connectionFailCount = 0

    private var isWalking = false

    /**
     * The agent that all component updates, clicks and fetches are keyed to. It is assigned only
     * in updateCurrentAgent and never set back to null.
     */
    private var currentAgent: Agent? = null
    /**
     * The last agent API level recorded, from updateCurrentAgent, a push, or setCurrentAgentApi.
     */
    private var currentAgentApi: Int = 0

    // 是否已经添加动作
    private var hasAddAction = false

    /**
     * Cancelled before each refresh and on every agent switch, so a refresh started for a previous
     * agent does not keep running alongside the new one.
     */
    private var shortcutRefreshJob: Job? = null



    /**
     * Used only to post delayed getCurrentAgent retries from retryGetCurrentAgent.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val componentManager = ComponentManager()

    /**
     * A socket failure marks the data as stale, and the next successful open reloads the active
     * agent. Each pushed event is routed to the handlePushEvent overload that matches its form,
     * JSON or protobuf envelope.
     */
    private val agentPushEventListener = object : AgentPushWebSocketRepository.PushEventListener {
        override fun onOpen() {
            if (needRefreshData) {
                needRefreshData = false
                getCurrentAgent(true)
            }
        }

        override fun onFailure(throwable: Throwable) {
            needRefreshData = true
        }

        override fun onPushEvent(pushEvent: RobotPushEvent) {
            handlePushEvent(pushEvent)
        }

        override fun onPushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope) {
            handlePushEvent(pushEvent)
        }
    }

    /**
     * Dispatches JSON pushes by event name and ignores unknown names. The agent manager level is
     * recorded before dispatch and only when it is positive. A level of zero or below leaves the
     * session's level unchanged.
     */
    private fun handlePushEvent(pushEvent: RobotPushEvent) {
        val pushApiLevel = pushEvent.agent_manager_api_level
        if (pushApiLevel > 0) {
            currentAgentSession.updateAgentManagerApiLevel(pushApiLevel)
        }
        when (pushEvent.event) {
            "current_agent_changed" -> {
                // The agent is applied without forcing a component reload. A different id still
                // triggers the full reset in updateCurrentAgent.
                pushEvent
                    .body
                    ?.let { Gson().fromJson(it, PushEventBody::class.java) }
                    ?.agent
                    ?.let {
                        updateCurrentAgent(
                            it,
                            false
                        )
                    }
            }

            "agent_install_from_store_progress" -> {
                pushEvent.body?.let { body ->
                    val type = object : TypeToken<List<AgentInstallProgress>>() {}
                    // The body is a JSON array of install progress entries. Every completed entry
                    // for the current agent triggers its own onResume, which means a forced reload
                    // of the active agent.
                    val progressList: List<AgentInstallProgress>? = Gson().fromJson(body, type.type)

                    progressList?.forEach {
                        if (isCompleteState(it.state) && currentAgent?.id == it.agentId) {
                            onResume()
                        }
                    }
                }
            }

            "agent_ui_components_changed" -> {
                // This return leaves the whole handler and skips updateAgentApi as well, whenever
                // the push belongs to another agent or no agent is loaded.
                val agentId = currentAgentIdForPush(pushEvent) ?: return
                pushEvent
                    .body
                    ?.let { Gson().fromJson(it, PushEventBody::class.java) }
                    ?.agent_ui_components
                    ?.let {
                        updateAgentComponents(
                            agentComponents = it,
                            agentId = agentId,
                            fullFetch = it.components_list_type == "all_components",
                            fromPush = true
                        )
                    }

                // Runs even when the body is missing or has no agent_ui_components. Every accepted
                // push of this event therefore updates the API level.
                updateAgentApi(pushEvent.agent_api_level)

            }


        }
    }

    /**
     * Pushes can arrive as soon as the view model exists, before any getCurrentAgent call.
     * Component pushes are ignored until currentAgent is set.
     */
    init {
        agentPushWebSocketRepository.subscribe(agentPushEventListener)
    }

    /**
     * The protobuf counterpart of the JSON handler. Here only the COMPLETED install state triggers
     * a reload, and agent events go through handleAgentPushEvent.
     */
    private fun handlePushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope) {
        when (pushEvent.eventCase) {
            BoosterAgentAppEvent.AppEventEnvelope.EventCase.CURRENT_AGENT_CHANGED -> {
                val currentAgentChanged = pushEvent.currentAgentChanged
                // An event that carries no agent is ignored and does not clear currentAgent.
                if (currentAgentChanged.hasAgent()) {
                    updateCurrentAgent(currentAgentChanged.agent.toLegacyAgent(), false)
                }
            }

            BoosterAgentAppEvent.AppEventEnvelope.EventCase.AGENT_INSTALL_FROM_STORE_PROGRESS -> {
                pushEvent.agentInstallFromStoreProgress.tasksList.forEach { progress ->
                    val completed = progress.state ==
                        BoosterAgentManager.AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_COMPLETED
                    if (completed && currentAgent?.id == progress.agentId) {
                        onResume()
                    }
                }
            }

            BoosterAgentAppEvent.AppEventEnvelope.EventCase.AGENT_EVENT -> {
                handleAgentPushEvent(pushEvent.agentEvent)
            }

            else -> {}
        }
    }

    /**
     * Only UI-component changes are handled. The component update checks the agent id itself,
     * while the API level is updated only for the current agent.
     */
    private fun handleAgentPushEvent(agentEvent: BoosterAgentEvent.AgentEventEnvelope) {
        if (agentEvent.eventCase != BoosterAgentEvent.AgentEventEnvelope.EventCase.UI_COMPONENTS_CHANGED) {
            return
        }
        updateAgentComponents(agentEvent.uiComponentsChanged, agentEvent.agentId)
        if (agentEvent.agentId == currentAgent?.id) {
            updateAgentApi(agentEvent.agentApiLevel)
        }
    }

    /**
     * Applies a protobuf component change for the current agent. Active toasts are emitted first,
     * blocking the caller. A delete is applied directly to the current list. Every other update
     * case is converted to the legacy form and passed to the list-based overload as a push.
     */
    private fun updateAgentComponents(
        uiComponentsChanged: BoosterAgentEvent.AgentUiComponentsChangedEvent,
        agentId: String
    ) {
        val currentAgentId = currentAgent?.id ?: return
        if (agentId != currentAgentId) {
            return
        }
        emitProtobufToasts(uiComponentsChanged)
        // A protobuf delete only carries ids; the rest of the list is kept, re-sorted by
        // display_sequence, and any non-empty delete closes the input dialog.
        if (uiComponentsChanged.updateCase == BoosterAgentEvent.AgentUiComponentsChangedEvent.UpdateCase.DELETED) {
            // Example: list [A, B, C] with deleted ids {B, X} becomes [A, C]. Ids that are not in
            // the list, such as X, are ignored.
            val deletedIds = uiComponentsChanged.deleted.componentsList.map { it.id }.toSet()
            val remainingComponents = agentUiComponents.value
                .filterNot { it.id in deletedIds }
                .sortedWith(AgentViewModelUpdateAgentComponentsSortedBy4())

            agentUiComponents.value = remainingComponents

            // The settings and orchestration components live outside agentUiComponents, so
            // deleting them must also clear their own flows.
            if (deletedIds.contains("FrameworkComponent:ParameterConfig")) {
                _agentSettingsComponent.value = null
            }
            if (deletedIds.contains("FrameworkComponent:Orchestration")) {
                _orchComponent.value = null
            }
            // Deleted ids release their loading state the same way a push would.
            actionLoadingTracker.handlePush(deletedIds)
            // runBlocking waits for the dismiss emit to finish. The return skips the legacy
            // conversion below.
            return runBlocking { updateAgentComponentsDeletedSideEffects(deletedIds) }
        }

        uiComponentsChanged.toLegacyAgentComponents()?.let { agentComponents ->
            updateAgentComponents(
                agentComponents = agentComponents,
                agentId = agentId,
                fullFetch = agentComponents.components_list_type == "all_components",
                fromPush = true
            )
        }
    }

    /**
     * Levels 0 and 1 turn teaching off. Levels 2 and 3 turn it on unless the robot is a T1_7DOF.
     * Level 4 and above leave hasTeachingFeature unchanged. Shortcuts need level 3 or higher.
     * Example: level 3 on another model gives teaching true and shortcuts true; level 5 leaves
     * teaching as it was and sets shortcuts true.
     */
    private fun updateAgentApi(agentApiLevel: Int) {
        currentAgentApi = agentApiLevel
        BLog.i(TAG, "updateAgentApi $agentApiLevel")
        if (currentAgentApi < 4) {
            // 是否有示教上传功能
            hasTeachingFeature.value = currentAgentApi > 1 && !forbiddenOrch()
        }
        _shortcutInfoSupport.value = agentApiLevel >= 3
    }


    /**
     * currentAgent is read when the coroutine starts, not when this is called. The id is null if
     * no agent has been loaded.
     */
    fun tryFetchAgentShortcut() {
        shortcutRefreshJob?.cancel()
        shortcutRefreshJob = viewModelScope.launch {
            val agentId = currentAgent?.id
            agentShortcutRepository.refresh(agentId, getAgentIp())
        }
    }

    /**
     * 根据传入的agentId更新组件状态
     */
    // 组件状态更新
    private fun updateAgentComponents(
        agentComponents: AgentComponents,
        agentId: String,
        fullFetch: Boolean = false,
        fromPush: Boolean = false
    ) {
        // Splits the incoming list into the settings and orchestration components, toasts, input
        // dialogs and visible components. It then applies the visible ones according to
        // components_list_type. Any other list type leaves every flow unchanged and emits no
        // toasts or dialogs.
        val size = agentComponents.components_list?.size
        BLog.i(TAG, "updateAgentComponents: $size $agentId ${currentAgent?.id}")
        // This check applies to every source. A reply to a request made for a previous agent,
        // arriving after a switch, is discarded.
        if (agentId != currentAgent?.id) {
            BLog.d(TAG, "Ignore updateAgentComponents agentId=$agentId, currentAgentId=${currentAgent?.id}")
            return
        }

        // 只保留可显示的组件类型
        val valComponentList = agentComponents.components_list?.filter { component ->
            component.type in setOf(
                "icon_component",
                "state_icon_component",
                "state_icon_component_default",
                "toast_component",
                "webview_component",
                "orchestration_component",
                "placeholder_component",
                "statusbar_component",
                "input_dialog_component",
                "online_webview_component"
            )
        }?.toMutableList() ?: mutableListOf()

        // 特殊webview组件 或者 特殊组件 单独拿出来
        // 取出webview & icon
        val (specialWebViewComponent, iconComponent) =
            valComponentList.partition { component ->
                (component.type == "webview_component" && component.id == "FrameworkComponent:ParameterConfig")
                        || component.id == "FrameworkComponent:Orchestration"
            }
        // 取出webview(config webview)
        val config =
            specialWebViewComponent.find { component -> component.id == "FrameworkComponent:ParameterConfig" }
        // 取出orch组件
        val orch =
            specialWebViewComponent.find { component -> component.id == "FrameworkComponent:Orchestration" }
        // 取出toast

        val (toastList, elseList) =
            iconComponent.partition { component ->
                component.type == "toast_component"
            }
        // 取出input dialog
        val (inputDialogList, finalList) =
            elseList.partition { component ->
                component.type == "input_dialog_component"
            }


        // 给每个 AgentUiComponent 设置 agentId
        val modifiedFinalList =
            finalList.map { component -> component.apply {
                // apply changes the incoming objects themselves. The IP and version stored on them
                // are the values at update time.
                this.agentId = agentId
                this.agentIp = this@AgentViewModel.getAgentIp()
                this.version = currentAgent?.version ?: ""
            }}.toMutableList()

        // A copy used by the merge and delete branches. The all branch sorts modifiedFinalList
        // directly.
        val newFinalList = ArrayList(modifiedFinalList)

        when (agentComponents.components_list_type) {
            "changed_components" -> {
                // 更新部分的组件较为复杂
                val oldValue = agentUiComponents.value
                // 用新组件替换同id的旧组件
                val res = ArrayList<AgentUiComponent>()
                for (i in oldValue) {
                    val curRet = newFinalList.find { i.id == it.id } ?: i
                    res += curRet
                }
                // 遍历更新merge
                BLog.i(TAG, "list: $newFinalList")
                // The new list goes first, then toSet removes duplicates. An updated component is
                // the same instance in both lists, so one copy remains, and new components with no
                // old match are added. Example: old [A1, B1] and new [B2, C] give res [A1, B2] and
                // the set {B2, C, A1}, which is then sorted.
                val toUpdateValue = newFinalList + res
                val toUpdateValueSet = toUpdateValue.toSet()
                val toUpdateSortedList = toUpdateValueSet.toList().sortedWith(
                    AgentViewModelUpdateAgentComponentsSortedBy2()
                )
                agentUiComponents.value = toUpdateSortedList
                // The settings and orchestration components are replaced only when the change
                // includes them. If they are absent, the previous values stay.
                config?.let { c -> _agentSettingsComponent.value = c }
                orch?.let { orch -> _orchComponent.value = orch }
                clearLocalActionLoadingForPush(newFinalList, fromPush)
                // Toasts and dialogs are emitted in a separate coroutine, after the list has
                // already been assigned.
                viewModelScope.launch { updateAgentComponentsSideEffects(toastList, inputDialogList) }
            }

            "delete_components" -> {
                // Here the incoming list only names components to remove; any old component whose
                // id appears in it is dropped, the rest are kept and sorted by display_sequence.
                val oldValue = agentUiComponents.value
                var toUpdateValue = ArrayList<AgentUiComponent>()
                val newIds = newFinalList.map { it.id }.toSet()
                for (i in oldValue) {
                    if (!(i.id in newIds)) {
                        // 保留未被删除的
                        toUpdateValue += i
                    }
                }
                toUpdateValue =
                    ArrayList(toUpdateValue.sortedWith(AgentViewModelUpdateAgentComponentsSortedBy3()))
                agentUiComponents.value = toUpdateValue
                // A settings or orchestration entry in a delete list clears its flow, whatever
                // else the entry carries.
                config?.let {
                    _agentSettingsComponent.value = null
                }
                orch?.let {
                    _orchComponent.value = null
                }
                clearLocalActionLoadingForPush(newFinalList, fromPush)
                // Active dialogs named in a delete list are not shown. Only an inactive one can
                // trigger a dismiss.
                viewModelScope.launch { updateAgentComponentsDeleteSideEffects(inputDialogList) }
            }

            "all_components" -> {
                // Replaces everything. The settings and orchestration flows become null when the
                // full list does not contain them.
                agentUiComponents.value =
                    modifiedFinalList.sortedWith(
                        AgentViewModelUpdateAgentComponentsSortedBy1()
                    )
                _agentSettingsComponent.value = config
                _orchComponent.value = orch
                clearLocalActionLoadingForPush(newFinalList, fromPush)
                viewModelScope.launch { updateAgentComponentsSideEffects(toastList, inputDialogList) }
            }
        }
    }

    // 更新组件副作用
    private suspend fun updateAgentComponentsSideEffects(
        toastList: List<AgentUiComponent>,
        inputDialogList: List<AgentUiComponent>
    ) {
        // 更新toast
        emitToastComponents(toastList)
        // 更新input dialog
        showInputDialogComponent(inputDialogList)
    }

    private suspend fun updateAgentComponentsDeleteSideEffects(
        inputDialogList: List<AgentUiComponent>
    ) {
        // 取消显示input dialog
        dismissInputDialog(inputDialogList)
    }

    // 组件被删除后取消显示input dialog
    private suspend fun updateAgentComponentsDeletedSideEffects(deletedIds: Set<String>) {
        if (deletedIds.isNotEmpty()) {
            dismissInputDialogComponent.emit(Unit)
        }
    }

    private suspend fun dismissInputDialog(inputDialogList: List<AgentUiComponent>) {
        inputDialogList.forEach { component ->
            val targetActive = component.state > 0
            // The first inactive (state 0 or below) input dialog sends one dismiss and stops;
            // later ones are not checked.
            if (!targetActive) {
                dismissInputDialogComponent.emit(Unit)
                return
            }
        }
    }

    /**
     * Each active dialog, meaning state above 0, is emitted in list order. Each emit waits for the
     * collectors to take it.
     */
    private suspend fun showInputDialogComponent(inputDialogList: List<AgentUiComponent>) {
        inputDialogList.filter { it.state > 0 }.forEach { showInputDialogComponent.emit(it.toInputDialogComponent()) }
    }



    /**
     * Only active toasts, with state above 0, are converted and emitted. Inactive entries are
     * dropped without notice.
     */
    private suspend fun emitToastComponents(toastList: List<AgentUiComponent>) {
        // toast 更新
        toastList.filter { it.state > 0 }.forEach { toastInfo.emit(it.toToastComponent()) }
    }

    private fun updateAgentComponentsSortedBy1() = Comparator<AgentUiComponent> { a, b ->
        val targetActive = a.id
        val ret: Int = (targetActive).compareTo(b.id)
        ret
    }

    private fun updateAgentComponentsSortedBy2() = Comparator<AgentUiComponent> { a, b ->
        val targetActive = a.id
        val ret: Int = (targetActive).compareTo(b.id)
        ret
    }

    private fun updateAgentComponentsSortedBy3() = Comparator<AgentUiComponent> { a, b ->
        val targetActive = a.id
        val ret: Int = (targetActive).compareTo(b.id)
        ret
    }

    private fun updateAgentComponentsSortedBy4() = Comparator<AgentUiComponent> { a, b ->
        a.id.compareTo(b.id)
    }

    /**
     * 根据不同场景更新agent
     */
    private fun updateCurrentAgent(agent: Agent, forceUpdateComponents: Boolean) {
        // On a switch, or on a forced reload, the component list is requested twice. The first
        // request's reply is applied only when the agent's API level is below 131. The second
        // request's reply is never applied. For levels of 131 and above after a switch, the list
        // therefore stays empty until a push fills it.
        val agentChanged = agent.id != currentAgent?.id
        BLog.i(
            TAG,
            "updateCurrentAgent old=${currentAgent?.id}, new=${agent.id}, changed=$agentChanged, forceUpdateComponents=$forceUpdateComponents, api=${agent.agentApiLevel}"
        )
        if (agentChanged) {
            // Resetting to 0 clears the teaching and shortcut flags left by the previous agent.
            // The new agent's level is applied further down.
            updateAgentApi(0)
            // 启动前台技能指令同步
            shortcutRefreshJob?.cancel()
            agentShortcutRepository.activateAgent(
                agent.id,
                getAgentIp()
            )
            // 全量更新agent components
            agentUiComponents.value = ArrayList()
            getAgentUiComponents(
                agent = agent,
                shouldApplyResponse = agent.agentApiLevel < 131
            )
        } else if (forceUpdateComponents) {
            getAgentUiComponents(
                agent = agent,
                shouldApplyResponse = agent.agentApiLevel < 131
            )
        }
        // Replies from the fetches launched above are checked against currentAgent when they
        // arrive, not when they were launched.
        currentAgent = agent
        agentViewData.value = agent.toAppAgent(getAgentIp())

        // 更新 CurrentAgentSession
        currentAgentSession.updateCurrentAgentId(agent.id)

        // 更新agent api level
        updateAgentApi(agent.agentApiLevel)
        if (agentChanged || forceUpdateComponents) {
            // 请求一次agent components
            getAgentUiComponents(agent, false)
            // Shortcuts are refreshed only when the agent manager supports skill-library agent
            // ids.
            if (currentAgentSession.agentManagerApiState.value.supportsSkillLibraryAgentId) {
                tryFetchAgentShortcut()
            }
        }
    }



    // 更新示教状态
    private fun updateTeachingState() {
        val targetComponent = agentUiComponents.value.find { component ->
            component.id == "FrameworkComponent:ActionCreate"
        }
        hasTeachingFeature.value = targetComponent != null
    }

    /**
     * Install-progress pushes call this too, not just the screen lifecycle. It forces a component
     * reload even when the agent is unchanged.
     */
    fun onResume() {
        // 重新获取
        getCurrentAgent(true)
    }

    fun onPause() {
        stopTimer()
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    fun updateHasAdd(hasAdd: Boolean) {
        if (hasAddAction != hasAdd) {
            hasAddAction = hasAdd
        }
    }

    /**
     * Returns false when no robot is selected or its version string cannot be parsed. Otherwise it
     * compares the version against major 1, minor 7, patch 0, inner 0.
     */
    fun shouldShowAgentStore(): Boolean {
        val robot = getCurrentRobot() ?: return false
        val version = Version.fromString(robot.robotInfo.version)
        return version?.isAtLeast(
            targetMajor = 1,
            targetMinor = 7,
            targetPatch = 0,
            targetInner = 0
        ) == true
    }

    /**
     * Returns an empty string when no robot is selected.
     */
    fun getAgentIp(): String {
        return getCurrentRobot()?.getAgentIp().orEmpty()
    }


    private fun resolveRobotType(): RobotType {
        return getCurrentRobot()?.robotInfo?.model.findRobotType() ?: RobotType.UNKNOWN
    }

    private fun getCurrentRobot(): RobotInfoWrapper? {
        return robotSession.currentRobot
    }


    /**
     * Unsubscribing stops pushes from reaching this cleared instance. GrpcApiClient and
     * AgentInstallCoordinator are closed through static calls, not through this instance.
     */
    override fun onCleared() {
        BLog.d(TAG, "onCleared WebSocket  cancel: ")
        super.onCleared()
        timerJob?.cancel()
        agentPushWebSocketRepository.unsubscribe(agentPushEventListener)
        GrpcApiClient.closeAll()
        AgentInstallCoordinator.close()
    }

    ////////////////////////Call begin////////////////////////////

    private fun buildSendToAgentRequest(
        agentId: String,
        agentReq: BoosterAgentApi.AgentUiRequest
    ): BoosterAgentManager.SendToAgentRequest =
        BoosterAgentManager.SendToAgentRequest.newBuilder()
            .setAgentId(agentId)
            .setAgentReq(agentReq)
            .build()

    /**
     * Asks the agent manager for the active agent, with an 8 s timeout. A reply that is not a
     * success still counts as a working connection and resets the fail count and needUpgrade. Only
     * a thrown exception schedules a retry. Cancellation is rethrown, so clearing the scope does
     * not start a retry.
     */
    private fun getCurrentAgent(forceUpdateComponents: Boolean) {
        viewModelScope.launch {
            try {
                val ipAddress = getAgentIp()
                val resp = AgentManagerSocketCompatClient.request(
                    ip = ipAddress,
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT,
                    requestBody = BoosterAgentManager.GetActiveAgentRequest.newBuilder().build(),
                    responseClass = BoosterAgentManager.GetActiveAgentResponse::class.java,
                    timeoutMillis = 8000
                )
                if (resp.isSuccess) {
                    // The server version is stored as the agent manager level before the agent is
                    // applied. updateCurrentAgent's check of agentManagerApiState therefore runs
                    // after this update.
                    currentAgentSession.updateAgentManagerApiLevel(resp.serverVersion)
                    (resp.response as? BoosterAgentManager.GetActiveAgentResponse)
                        ?.takeIf { it.hasAgent() }
                        ?.agent
                        ?.let { updateCurrentAgent(it.toLegacyAgent(), forceUpdateComponents) }
                }
                // success
                connectionFailCount = 0
                needUpgrade.value = false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                retryGetCurrentAgent(forceUpdateComponents)
                // retryGetCurrentAgent has already incremented the counter, so needUpgrade is
                // raised from the fourth consecutive thrown failure onward, and only while no
                // agent was ever loaded.
                if (connectionFailCount > 3) {
                    if (currentAgent == null) {
                        this@AgentViewModel.needUpgrade.value = true
                    }
                }
                BLog.d(TAG, e.toString())
            }
        }
    }

    /**
     * Requests the full component list through SEND_TO_AGENT. The reply is applied only when
     * shouldApplyResponse is true, and any exception is only logged.
     */
    private fun getAgentUiComponents(agent: Agent, shouldApplyResponse: Boolean = false) {
        viewModelScope.launch {
            try {
                val ipAddress = getAgentIp()
                val resp = AgentManagerSocketCompatClient.request(
                    ip = ipAddress,
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
                    requestBody = buildSendToAgentRequest(
                        agent.id,
                        BoosterAgentApi.AgentUiRequest.newBuilder()
                            .setGetAgentUiComponentList(BoosterAgentApi.GetAgentUiComponentListRequest.newBuilder())
                            .build()
                    ),
                    responseClass = BoosterAgentManager.SendToAgentResponse::class.java,
                    timeoutMillis = 8000
                )
                if (resp.isSuccess) {
                    (resp.response as? BoosterAgentManager.SendToAgentResponse)
                        ?.takeIf { shouldApplyResponse }
                        ?.toLegacyAgentComponents()
                        ?.let { components ->
                            updateAgentComponents(
                                agentComponents = components,
                                agentId = agent.id,
                                fullFetch = true
                            )
                        }
                }
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
            }
        }
    }

    private fun retryGetCurrentAgent(forceUpdateComponents: Boolean) {
        this.connectionFailCount++
        val time = connectionFailCount * 1000
        // Example: the third consecutive failure waits 3000 ms. The fifteenth computes 15000 ms,
        // which is capped to 12000 ms. The retry keeps the original forceUpdateComponents value.
        val value = if (12000 <= time) 12000 else time
        // 按失败次数递增延迟后重试，最长 12s
        mainHandler.postDelayed(
            {
                getCurrentAgent(forceUpdateComponents)
            }, value.toLong()
        )
    }

    // 测试假数据
    private fun testComponents() {
        val list = ArrayList<AgentUiComponent>()
        list += AgentUiComponent(
            id = "123test",
            type = "state_icon_component_default",
            icon_resource_path = "",
            shown_name = "testsssss",
            locale_name = null,
            title = null,
            hint = null,
            inputHint = null,
            input = null,
            toastPosition = null,
            showExtraIcon = null,
        )
        agentUiComponents.value = list
    }

    private fun testInputDialog() = runBlocking {
        val c = InputDialogComponent("123")
        c.title = "123"
        c.hint = "1dddd23"
        c.inputHint = "133333333"
        c.showInputIcon = true
        showInputDialogComponent.emit(c)
    }

    private fun testToast() = runBlocking {
        val c1 = ToastComponent()
        c1.toastStr = "testtesttesttest"
        c1.position = ToastComponent.Position.Top
        c1.showExtraIcon = "success"

        toastInfo.emit(c1)

        val c2 = ToastComponent()
        c2.toastStr = "testtesttesttesttesttesttest"
        c2.position = ToastComponent.Position.Center
        c2.showExtraIcon = "warning"

        toastInfo.emit(c2)

        val c3 = ToastComponent()
        c3.toastStr = "testtesttesttesttest"
        c3.position = ToastComponent.Position.Bottom
        c3.showExtraIcon = "error"

        toastInfo.emit(c3)
    }


    /**
     * With no agent loaded, this and tryFetchAgentResource send an empty agent id.
     */
    suspend fun tryFetchAgentSettingsResource(): AgentSettingsResponse? {
        return fetchAgentSettingsResource(
            agentId = currentAgent?.id.orEmpty(),
            agentIp = getAgentIp()
        )
    }

    suspend fun tryFetchAgentResource(resourcePath: String): AgentResourceContent? {
        return fetchAgentResource(
            agentId = currentAgent?.id.orEmpty(),
            agentIp = getAgentIp(),
            resourcePath = resourcePath
        )
    }

    /**
     * @param jsonData: use in [AgentUiComponent]
     */
    suspend fun webSendToAgent(componentId: String, jsonData: String): String {
        // A null result from the helper becomes an empty string.
        return com.quameza.boosterpilot.utils.net.webSendToAgent(
            agentId = currentAgent?.id.orEmpty(),
            agentIp = getAgentIp(),
            componentId = componentId,
            message = jsonData
        ).orEmpty()
    }

    suspend fun webSendToAgent(componentId: String, jsonData: JSONObject): String {
        // This form passes an empty string message together with the JSON object.
        return com.quameza.boosterpilot.utils.net.webSendToAgent(
            currentAgent?.id.orEmpty(),
            getAgentIp(),
            componentId,
            "",
            jsonData
        ).orEmpty()
    }

    /**
     * Sends a click for a component. A missing state is sent as -1. For states 0 and 1, a tracking
     * event is recorded after the send returns, whether or not the send succeeded. When a loading
     * id is given, the finally block releases it even if no agent is loaded or the request failed.
     */
    fun actionClicked(
        actionId: String,
        actionTrackName: String,
        actionState: Int?,
        loadingRequestId: Long? = null
    ) {
        viewModelScope.launch {
            try {
                val agentId = currentAgent?.id ?: return@launch
                val request = BoosterAgentApi.AgentUiRequest.newBuilder()
                    .setOnComponentClick(
                        BoosterAgentApi.OnComponentClickRequest.newBuilder()
                            .setComponentId(actionId)
                            .setState(actionState ?: -1)
                    )
                    .build()
                onComponentClicked(
                    agentId = agentId,
                    agentReq = request
                )
                if (actionState == 0 || actionState == 1) {
                    // 只有执行、停止上报，另加字段function，0 执行，1 停止
                    trackingHelper.track(
                        TrackingHelper.EventType.BUTTON_CLICK, "遥控主界面",
                        "button_name" to "点击技能",
                        "agent_id" to agentViewData.value?.id,
                        "skill_id" to actionId,
                        "skill_name" to actionTrackName,
                        "function" to if (actionState == 0) "执行" else "停止"
                    )
                }
            } finally {
                loadingRequestId?.let { requestId ->
                    clearActionLoadingIfNoPush(actionId, requestId)
                }
            }
        }
    }


    /**
     * Pass the returned id to actionClicked as loadingRequestId, so its finally block can end this
     * particular loading request.
     */
    fun startActionLoading(actionComponentId: String): Long = actionLoadingTracker.start(actionComponentId)

    /**
     * Input Dialog
     */
    fun onInputConfirm(id: String, text: String, isConfirm: Boolean): Flow<Boolean> {
        // A cold flow: nothing is sent until the flow is collected, and the upstream runs on
        // Dispatchers.IO. It emits true even when no agent is loaded or onComponentClicked gave
        // up. It emits false only if an exception escapes upstream. A cancel answer (isConfirm
        // false) retries without showing a toast.
        return flow {
            val agentId = currentAgent?.id
            if (agentId != null) {
                val request = BoosterAgentApi.AgentUiRequest.newBuilder()
                    .setOnInputDialogClick(
                        BoosterAgentApi.OnInputDialogClickRequest.newBuilder()
                            .setComponentId(id)
                            .setInput(text)
                            .setIsConfirm(isConfirm)
                    )
                    .build()
                onComponentClicked(
                    agentId = agentId,
                    agentReq = request,
                    userAware = isConfirm
                )
            }
            BLog.d("AgentUtil", "onInputConfirm finished")
            emit(true)
        }.flowOn(Dispatchers.IO).catch {
            BLog.d("AgentUtil", "onInputConfirm catch $it")
            emit(false)
        }
    }

    // 失败时：userAware 为 true 则提示后结束，否则静默重试，最多 4 次
    private suspend fun onComponentClicked(
        agentId: String,
        agentReq: BoosterAgentApi.AgentUiRequest,
        userAware: Boolean = true
    ) {
        // A success applies any returned component list as a non-push update and stops. A
        // low-battery failure stops with ControlLowBattery, but only for component clicks. For
        // input dialogs, low battery is treated like any other failure.
        var retry = 4
        while (retry > 0) {
            retry--
            try {
                val res = AgentManagerSocketCompatClient.request(
                    ip = getAgentIp(),
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
                    requestBody = buildSendToAgentRequest(agentId, agentReq),
                    responseClass = BoosterAgentManager.SendToAgentResponse::class.java,
                    timeoutMillis = 8000
                )
                BLog.d("AgentUtil", "executeAction res: ${res.isSuccess}")
                if (res.isSuccess) {
                    val response = res.response as? BoosterAgentManager.SendToAgentResponse
                    response
                        ?.toLegacyAgentComponents()
                        ?.let { components ->
                            updateAgentComponents(components, agentId)
                        }
                    return
                }
                if (res.isRobotLowBattery &&
                    agentReq.eventCase == BoosterAgentApi.AgentUiRequest.EventCase.ON_COMPONENT_CLICK
                ) {
                    _uiEffect.tryEmit(UiEffect.ControlLowBattery)
                    return
                }
                if (userAware) {
                    toastInfo.emit(ToastComponent().updateTextRes(R.string.request_failed))
                    return
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (userAware) {
                    toastInfo.emit(ToastComponent().updateTextRes(R.string.request_failed))
                }
                BLog.d(TAG, "executeAction fail", e)
                if (userAware) {
                    return
                }
            }
        }
    }

    /**
     * Searches only the visible list. Settings, orchestration, toast and dialog components are
     * never found here.
     */
    fun checkComponentIsTargetType(componentId: String, targetType: String): Boolean {
        val current = agentUiComponents.value
        current.forEach { component ->
            if (component.id == componentId && component.type == targetType) {
                return true
            }
        }
        return false
    }

    ////////////////////// Call end/////////////////////////

    fun getConnectionFailCount(): Int {
        return connectionFailCount
    }

    fun isWalking(): Boolean {
        return isWalking
    }

    fun getCurrentAgentApi(): Int {
        return currentAgentApi
    }

    fun getHasAddAction(): Boolean {
        return hasAddAction
    }

    /**
     * Overwrites the counter behind both the retry delay and the needUpgrade threshold. Setting it
     * to 0 restarts the backoff at 1 s.
     */
    fun setConnectionFailCount(connectionFailCount: Int) {
        this.connectionFailCount = connectionFailCount
    }

    fun setWalking(isWalking: Boolean) {
        this.isWalking = isWalking
    }

    /**
     * Stores the level only. Unlike updateAgentApi, it does not touch hasTeachingFeature or
     * shortcutInfoSupport.
     */
    fun setCurrentAgentApi(currentAgentApi: Int) {
        this.currentAgentApi = currentAgentApi
    }

    fun setHasAddAction(hasAddAction: Boolean) {
        this.hasAddAction = hasAddAction
    }
    /**
     * An inner class, so it can write the view model's settings and orchestration flows and read
     * agentUiComponents.
     */
    inner class ComponentManager {

        /**
         * Returns the list without its settings and orchestration components, stores those two in
         * their flows (null when absent), and replaces a null icon_resource_path with an empty
         * string in place. A null input returns null and leaves both flows untouched. It does not
         * filter by type, does not remove toasts or dialogs, and does not write agentUiComponents.
         */
        fun filterValidComponents(components: List<AgentUiComponent>?): List<AgentUiComponent>? {
            BLog.i(TAG, "filterValidComponents size : ${components?.size ?: "null"}")

            return components?.let {
                // 特殊处理
                val (webViewComponents, validComponents) = it.partition { comp ->
                    (comp.type == "webview_component" && comp.id == "FrameworkComponent:ParameterConfig")
                            || comp.id == "FrameworkComponent:Orchestration"
                }

                _agentSettingsComponent.value =
                    webViewComponents.find { comp -> comp.id == "FrameworkComponent:ParameterConfig" }
                _orchComponent.value =
                    webViewComponents.find { comp -> comp.id == "FrameworkComponent:Orchestration" }

                // 保证 新API按钮 不为空 兼容旧组件默认的 icon_resource_path 为空
                validComponents.forEach { component ->
                    if (component.icon_resource_path == null) {
                        component.icon_resource_path = ""
                    }
                }
                validComponents
            }
        }

        // 检查组件是否为 webview
        fun checkComponentIsWebComponent(componentId: String): Boolean {
            // Only the visible list is checked. The settings webview is kept outside it, so its id
            // returns false.
            agentUiComponents.value.forEach { component ->
                if (component.id == componentId && component.type == "webview_component") {
                    return true
                }
            }
            return false
        }
    }
}
