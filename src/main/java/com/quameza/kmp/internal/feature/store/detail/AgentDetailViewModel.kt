/*
 * Drives the agent detail screen. It keeps the shown detail, the robot model and the known agent
 * list, exposes them as UI state, and turns the single action button into install, upgrade, pause,
 * resume or "use". init must run first: it stores the inputs and, on its first call only, starts
 * one collector that follows the coordinator's progress for whichever agent id is current.
 * resolveActionState combines that progress with the agent list to pick the button, and
 * onActionClick acts on the result and reports each click to the tracking service.
 */
package com.quameza.kmp.internal.feature.store.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator
import com.quameza.kmp.dependency.RobotService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.feature.store.AgentStoreRepository
import com.quameza.kmp.internal.feature.store.model.Agent
import com.quameza.kmp.internal.feature.store.model.AgentDetail
import com.quameza.kmp.internal.feature.store.model.StoreActionState
import com.quameza.kmp.internal.feature.store.model.compareInstallVersion
import com.quameza.kmp.internal.feature.store.model.isCompleteState
import com.quameza.kmp.internal.feature.store.model.isInstallingState
import com.quameza.kmp.internal.feature.store.model.isPausedInstallState
import com.quameza.kmp.internal.feature.store.model.isPausedState
import com.quameza.kmp.internal.feature.store.model.shouldShowInstallProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class AgentDetailViewModel(
    val installCoordinator: AgentInstallCoordinator,
    val repository: AgentStoreRepository,
    val robotService: RobotService,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AgentDetailUiState())
    val uiState: StateFlow<AgentDetailUiState> = _uiState.asStateFlow()
    /**
     * Stays null until init, so before that onActionClick does nothing and resolveActionState
     * returns Install.
     */
    private var currentDetail: AgentDetail? = null
    private var robotModel: String = ""
    private var currentAgents: List<Agent> = emptyList()
    /**
     * Keeps later init calls from starting a second progress collector.
     */
    private var progressCollectorLaunched = false
    /**
     * Held as a flow so that a later init switches the running collector to the new agent without
     * a new coroutine.
     */
    private val currentAgentId = MutableStateFlow<String?>(null)

    fun init(robotModel: String, agents: List<Agent>, detail: AgentDetail) {
        this.robotModel = robotModel
        this.currentAgents = agents
        val previousAgentId = currentDetail?.agentId
        this.currentDetail = detail
        _uiState.update {
            // Progress is kept on the first init and when the same agent is shown again, but
            // cleared when the agent changes, so the old agent's progress never shows on the new
            // page.
            if (previousAgentId == null || previousAgentId == detail.agentId) {
                it.copy(detail = detail)
            } else {
                it.copy(detail = detail, installProgress = null)
            }
        }
        currentAgentId.value = detail.agentId
        if (progressCollectorLaunched) return
        progressCollectorLaunched = true
        viewModelScope.launch {
            combine(installCoordinator.progressMap, currentAgentId) { map, id ->
                id?.let { map[it] }
            }.collect { current ->
                val progress = current ?: return@collect
                _uiState.update { it.copy(installProgress = progress) }
            }
        }
    }

    fun onActionClick(onClose: () -> Unit) {
        val detail = currentDetail ?: return
        val agentId = detail.agentId
        when (val action = resolveActionState()) {
            is StoreActionState.Progress -> {
                // Only a state that isInstallingState rejects is toggled, while the click is
                // tracked in every case: labelled as resume when paused, otherwise as pause.
                if (!isInstallingState(action.state)) toggleInstallTask(detail)
                if (isPausedInstallState(action.state)) {
                    trackActionClick("继续", agentId)
                } else {
                    trackActionClick("暂停", agentId)
                }
            }
            StoreActionState.Install -> {
                trackActionClick("安装", agentId)
                startInstall(detail)
            }
            StoreActionState.Upgrade -> {
                trackActionClick("升级", agentId)
                startInstall(detail)
            }
            StoreActionState.Use -> {
                trackActionClick("去使用", agentId)
                onClose()
            }
        }
    }

    fun resolveActionState(): StoreActionState {
        val detail = currentDetail ?: return StoreActionState.Install
        val progress = _uiState.value.installProgress
        // Live progress outranks everything else. The percentage is clamped, so 130 shows as 100
        // and -5 as 0.
        if (progress != null && shouldShowInstallProgress(progress)) {
            return StoreActionState.Progress(
                progress.state,
                progress.totalProgress.coerceIn(0, 100),
                isPausedInstallState(progress.state)
            )
        }
        // A finished install reports the freshly installed version before the agent list catches up
        var installedVersion = currentAgents.firstOrNull { it.id == detail.agentId }?.version
        if (progress != null && isCompleteState(progress.state)) {
            installedVersion = progress.version
        }
        if (installedVersion == null) return StoreActionState.Install
        // For example, installed "1.2" against offered "1.3" compares below zero and gives
        // Upgrade. An equal or higher installed version gives Use.
        return if (compareInstallVersion(installedVersion, detail.version) < 0) {
            StoreActionState.Upgrade
        } else {
            StoreActionState.Use
        }
    }

    private fun startInstall(detail: AgentDetail) {
        viewModelScope.launch {
            val deviceCaps = installCoordinator.getRobotRuntimeCapabilities()
            val region = robotService.getCurrentRobotRegion()
            // Missing device capabilities are passed as null fields. A null install info ends the
            // attempt with no UI change.
            val install = repository.getAgentInstallInfo(detail.agentId, robotModel, region, deviceCaps?.platform, deviceCaps?.nvidiaJetpackMainVersion, deviceCaps?.qtiQnnMainVersion) ?: return@launch
            if (!installCoordinator.checkCanInstall(deviceCaps, install)) return@launch
            // An install without a package URL or checksum is dropped silently, like a failed
            // capability check.
            if (install.packageUrl.isBlank() || install.sha256.isBlank()) return@launch
            installCoordinator.startInstall(
                agentId = install.agentId,
                version = install.version,
                url = install.packageUrl,
                sha256 = install.sha256,
                name = install.name ?: detail.name,
                icon = install.icon ?: detail.icon
            )
        }
    }

    private fun toggleInstallTask(detail: AgentDetail) {
        // Without known progress there is nothing to pause or resume, so the click does nothing.
        val progress = _uiState.value.installProgress ?: return
        // A paused task restarts through the full startInstall path, fetching install info again
        // rather than resuming on the coordinator.
        if (isPausedState(progress.state)) {
            startInstall(detail)
        } else {
            installCoordinator.pauseInstall(detail.agentId)
        }
    }

    /**
     * Taken from the global Koin container when the view model is built, so Koin must already be
     * started by then.
     */
    private val trackService: TrackService = GlobalContext.get().get()

    /**
     * Every click on this page is sent as a button click event carrying the button label and agent
     * id.
     */
    private fun trackActionClick(buttonName: String, agentId: String) {
        trackService.track(
            eventType = TrackingEventType.BUTTON_CLICK,
            pageName = "Agent 详情页面",
            properties = mapOf(
                "button_name" to buttonName,
                "agent_id" to agentId
            )
        )
    }

}
