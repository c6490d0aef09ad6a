/*
 * Loads the agent store list one page at a time and keeps one UI state that also carries the
 * install coordinator's progress map and the locally known agents. init must run first: it stores
 * the robot model, resets the page counter, starts collecting progress and requests the first
 * page. Every store query first reads the robot's runtime capabilities and current region, then
 * passes them to the repository. Button clicks go through resolveActionState, which picks install,
 * upgrade, use or pause/resume, and then call the coordinator or the close callback.
 */
package com.quameza.kmp.internal.feature.store.main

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
import com.quameza.kmp.internal.feature.store.model.StoreItem
import com.quameza.kmp.internal.feature.store.model.compareInstallVersion
import com.quameza.kmp.internal.feature.store.model.isCompleteState
import com.quameza.kmp.internal.feature.store.model.isInstallingState
import com.quameza.kmp.internal.feature.store.model.isPausedInstallState
import com.quameza.kmp.internal.feature.store.model.isPausedState
import com.quameza.kmp.internal.feature.store.model.shouldShowInstallProgress

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

/**
 * Agent 应用商店列表页的状态与交互处理。
 *
 * <p>负责分页加载商店内容，并把安装协调器的 Flow 状态合并进 UI。
 */
class StoreViewModel(
    val installCoordinator: AgentInstallCoordinator,
    val repository: AgentStoreRepository,
    val robotService: RobotService,
) : ViewModel() {

    /**
     * All writes go through update, so coroutines that change different fields do not overwrite
     * each other's changes.
     */
    private val _uiState = MutableStateFlow(StoreUiState())
    val uiState: StateFlow<StoreUiState> = _uiState.asStateFlow()

    /**
     * Set by init and sent as the model in every repository query.
     */
    private var robotModel: String = ""

    /**
     * Resolved from the global Koin container when the object is built, so Koin must already be
     * started before this view model is created.
     */
    private val trackService: TrackService = GlobalContext.get().get()

    fun init(robotIp: String, robotModel: String, agents: List<Agent>) {
        this.robotModel = robotModel
        // Resetting to 0 makes the following loadNextPage request page 1.
        _uiState.update { it.copy(page = 0) }
        _uiState.update { it.copy(localAgents = agents) }
        installCoordinator.init(robotIp)
        installCoordinator.refreshTasks()

        // The collector stays active until viewModelScope is cancelled, so each progress emission
        // replaces the whole map in the UI state.
        viewModelScope.launch {
            installCoordinator.progressMap.collect { progress ->
                _uiState.update { it.copy(installProgressMap = progress) }
            }
        }

        loadNextPage()
    }

    fun loadNextPage() {
        val state = _uiState.value
        // This prevents overlapping requests and any request after the last page.
        if (state.isLoadingMore || state.endReached) return
        // The flag is set synchronously before launching, so a second call made before the
        // coroutine runs returns at the guard.
        _uiState.update { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            val deviceCaps = installCoordinator.getRobotRuntimeCapabilities()
            val robotRegion = robotService.getCurrentRobotRegion()
            // The page is read after the suspending lookups. If page 2 is the last one loaded,
            // this requests page 3.
            val page = _uiState.value.page + 1
            val result = repository.getAgentStore(
                page = page,
                robotModel = robotModel,
                region = robotRegion,
                platform = deviceCaps?.platform,
                nvidiaVersion = deviceCaps?.nvidiaJetpackMainVersion,
                qnnVersion = deviceCaps?.qtiQnnMainVersion,
            )
            val itemList = result?.itemList
            // On a failed or empty response only the loading flag is cleared. Because page is not
            // advanced, the next call asks for the same page again.
            if (result == null || itemList == null) {
                _uiState.update { s -> s.copy(isLoadingMore = false) }
                return@launch
            }

            // New items are appended. Loading stops once the server's page equals totalPages, for
            // example page 3 of 3.
            _uiState.update { s ->
                s.copy(
                    items = s.items + itemList,
                    page = page,
                    isLoadingMore = false,
                    endReached = result.pagination.page == result.pagination.totalPages
                )
            }
        }
    }

    /** 响应列表项主按钮点击。 */
    fun onActionClick(item: StoreItem, onClose: () -> Unit) {
        val agentId = item.agentId
        val actionState = resolveActionState(item)
        when (actionState) {
            is StoreActionState.Progress -> {
                // The pause/resume toggle is skipped while the state counts as installing, but the
                // click is still tracked below.
                if (!isInstallingState(actionState.state)) {
                    toggleInstallTask(item)
                }
                // The tracked button label depends on whether the task is paused, not on whether a
                // toggle actually happened.
                if (isPausedInstallState(actionState.state)) {
                    trackActionClick("继续", agentId)
                } else {
                    trackActionClick("暂停", agentId)
                }
            }

            StoreActionState.Install -> {
                trackActionClick("安装", agentId)
                startInstall(item)
            }

            StoreActionState.Upgrade -> {
                trackActionClick("升级", agentId)
                startInstall(item)
            }

            // This only calls onClose and does not touch the coordinator.
            StoreActionState.Use -> {
                trackActionClick("去使用", agentId)
                onClose()
            }
        }
    }

    /** 拉取远程安装信息并在满足条件时启动下载安装。 */
    private fun startInstall(item: StoreItem) {
        // The coroutine is launched without waiting for a result. Every early return below ends
        // the coroutine silently, without updating the UI state.
        viewModelScope.launch {
            val deviceCaps = installCoordinator.getRobotRuntimeCapabilities()
            val robotRegion = robotService.getCurrentRobotRegion()

            val info = repository.getAgentInstallInfo(
                agentId = item.agentId,
                robotModel = robotModel,
                region = robotRegion,
                platform = deviceCaps?.platform,
                nvidiaVersion = deviceCaps?.nvidiaJetpackMainVersion,
                qnnVersion = deviceCaps?.qtiQnnMainVersion,
            ) ?: return@launch

            // The install is abandoned if the coordinator rejects these capabilities for this
            // install info, or if the package URL or checksum is blank.
            if (!installCoordinator.checkCanInstall(deviceCaps, info)) return@launch
            if (info.packageUrl.isBlank() || info.sha256.isBlank()) return@launch

            // Name and icon come from the remote install info when it has them, and otherwise from
            // the list item.
            installCoordinator.startInstall(
                agentId = info.agentId,
                version = info.version,
                url = info.packageUrl,
                sha256 = info.sha256,
                name = info.name ?: item.name,
                icon = info.icon ?: item.icon,
            )
        }
    }

    /** 根据当前任务状态切换暂停或继续安装。 */
    private fun toggleInstallTask(item: StoreItem) {
        // Nothing happens when the agent has no progress entry.
        val progressInfo = _uiState.value.installProgressMap[item.agentId] ?: return
        // Resuming a paused task goes through startInstall again, which fetches the install info
        // anew instead of calling a resume method.
        if (isPausedState(progressInfo.state)) {
            startInstall(item)
        } else {
            installCoordinator.pauseInstall(item.agentId)
        }
    }

    /** 埋点上报商店按钮点击。 */
    private fun trackActionClick(buttonName: String, agentId: String) {
        trackService.track(
            eventType = TrackingEventType.BUTTON_CLICK,
            pageName = "Agent Store 列表页",
            properties = mapOf("button_name" to buttonName, "agent_id" to agentId)
        )
    }

    /**
     * 把安装任务覆盖到远程状态后返回对应按钮状态。
     */
    fun resolveActionState(item: StoreItem): StoreActionState {
        // An install task shown as in progress takes precedence over the locally known agents.
        val progressInfo = _uiState.value.installProgressMap[item.agentId]
        if (progressInfo != null && shouldShowInstallProgress(progressInfo)) {
            // The progress value is clamped, so 120 becomes 100 and -5 becomes 0.
            return StoreActionState.Progress(
                state = progressInfo.state,
                progress = progressInfo.totalProgress.coerceIn(0, 100),
                paused = isPausedInstallState(progressInfo.state)
            )
        }
        val localAgent = _uiState.value.localAgents.find { it.id == item.agentId }
        // A completed task's version overrides the local list, because localAgents is only set in
        // init and does not reflect installs finished later.
        val localVersion = if (progressInfo != null && isCompleteState(progressInfo.state)) {
            progressInfo.version
        } else {
            localAgent?.version
        }
        // No version means Install. A negative comparison against the store version means Upgrade.
        // Zero or a positive result means Use.
        return when {
            localVersion == null -> StoreActionState.Install
            compareInstallVersion(localVersion, item.version) < 0 -> StoreActionState.Upgrade
            else -> StoreActionState.Use
        }
    }

    /** 按当前机器人信息获取 Agent 详情。 */
    suspend fun getAgentDetail(agentId: String): AgentDetail? {
        // The caller supplies the coroutine scope. The lookup uses the same capability and region
        // steps as the other queries.
        val deviceCaps = installCoordinator.getRobotRuntimeCapabilities()
        val robotRegion = robotService.getCurrentRobotRegion()

        return repository.getAgentDetail(
            agentId = agentId,
            robotModel = robotModel,
            region = robotRegion,
            platform = deviceCaps?.platform,
            nvidiaVersion = deviceCaps?.nvidiaJetpackMainVersion,
            qnnVersion = deviceCaps?.qtiQnnMainVersion,
        )
    }
}
