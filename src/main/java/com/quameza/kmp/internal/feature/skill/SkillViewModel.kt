/*
 * Keeps the skill library screen's state: the robot's official and custom skills, a paged list of
 * cloud skills, the skills chosen for linking to an agent, and loading and toast indicators, all
 * exposed as read-only flows over internal mutable ones. init runs once and must come first: it
 * stores the agent and mode, opens the agent socket, loads the first tab and starts watching cloud
 * updates. Socket pushes reach handleAgentUiComponentsPush, which ends a skill's loading ring and
 * updates componentPlayStates. Every later list rebuild reapplies that map, so play states survive
 * reloads. Repository calls load the lists and carry out cloud actions such as install, edit,
 * play, copy, delete and linking.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import booster.agent.manager.CloudSkillDownloadMode
import booster.agent.manager.SkillGetRequest
import booster.agent.manager.Toast
import booster.agent.manager.invoke
import com.quameza.kmp.api.feature.skill.CloudSkillDownloadResult
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import com.quameza.kmp.api.feature.skill.data.model.SkillLocaleName
import com.quameza.kmp.dependency.AgentService
import com.quameza.kmp.dependency.OrchService
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.internal.net.socket.AgentWebSocket
import com.quameza.kmp.internal.net.socket.AgentWebSocketStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import androidx.lifecycle.viewModelScope
import booster.agent.manager.SkillLinkAgentRequest
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.loading
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import booster.agent.manager.SkillListRequest
import booster.agent.manager.SkillSummary
import booster.agent.common.LocaleString
import booster.agent.common.invoke
import booster.agent.manager.SkillUnlinkAgentRequest
import booster.agent.manager.ToastLevel
import booster.agent.manager.ToastPosition
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastPosition
import com.quameza.booster_kmp.booster_kmp.generated.resources.checking_network
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_uploading_toast
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import com.quameza.kmp.dependency.PickedImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_download_failed
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_download_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.copied
import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_downloading_toast
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_add_fail
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_add_remove_separator
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_add_success
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_remove_fail
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_remove_success
import com.quameza.kmp.dependency.TrackingEventType

import org.jetbrains.compose.resources.getPluralString
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_switch
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_play_switch_walk_mode_tip
import com.quameza.kmp.internal.util.RobotType

/**
 * Gets skill data from the repository and device, agent and analytics access from the injected
 * services; all UI-visible state leaves through the flows declared below.
 */
class SkillViewModel(
    internal val skillRepository: SkillRepository,
    internal val platformService: PlatformService,
    internal val robotService: RobotService,
    internal val orchService: OrchService,
    internal val trackService: TrackService,
    internal val agentService: AgentService,
) : ViewModel() {
    /**
     * Single source of UI state; every change below goes through update so each write copies the
     * whole SkillUiState instead of changing it in place.
     */
    internal val _uiState = MutableStateFlow(SkillUiState())
    val uiState: StateFlow<SkillUiState> = _uiState.asStateFlow()

    /**
     * Non-null while a blocking loading overlay should show; several flows set it and clear it in
     * finally blocks, so only the last writer wins.
     */
    internal val _loadingUiItem = MutableStateFlow<LoadingUiItem?>(null)
    val loadingUiItem: StateFlow<LoadingUiItem?> = _loadingUiItem.asStateFlow()

    /**
     * Seeded with the network state at construction; only checkNetwork refreshes it afterwards.
     */
    internal val _networkAvailable = MutableStateFlow(platformService.isNetworkAvailable())
    val networkAvailable: StateFlow<Boolean> = _networkAvailable.asStateFlow()

    /**
     * Replay 0 means late collectors miss old requests; the one-slot buffer lets a request be
     * emitted while a collector is busy instead of suspending.
     */
    internal val _customSectionScrollRequests = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)
    val customSectionScrollRequests: SharedFlow<Int> = _customSectionScrollRequests.asSharedFlow()

    /**
     * Ids already offered to mergeInitialSelection; once a skill is here its link to the agent no
     * longer changes the selection, so user toggles are not overwritten on reload.
     */
    internal val initializedSelectionSkillIds = LinkedHashSet<String>()
    /**
     * Skills this view model believes are linked to the current agent; linkAgents diffs the
     * selection against it, and linkAgent, unlinkAgent and mergeInitialSelection keep it up to
     * date.
     */
    internal val linkedSkillIds = LinkedHashSet<String>()
    /**
     * Filled only by mergeInitialSelection from refs flagged as default; isDefaultSkill reads it.
     */
    internal val defaultSkillIds = LinkedHashSet<String>()

    /**
     * Replay 0: toasts emitted before observeAgentToasts starts collecting are dropped. Up to 32
     * toasts can be buffered before emit suspends.
     */
    internal val agentToastEvents = MutableSharedFlow<AgentToastUiItem>(replay = 0, extraBufferCapacity = 32)

    /**
     * Latest known component per skill identity, built from pushes by
     * updateSkillComponentPlayStates and reapplied whenever item lists are rebuilt.
     */
    internal var componentPlayStates: Map<String, SkillComponent> = emptyMap()

    /**
     * JSON decoder that skips keys it does not know instead of failing.
     */
    internal val pushJson = Json { ignoreUnknownKeys = true }

    /**
     * Set only when an agent IP exists; closed in onCleared.
     */
    internal var agentWebSocket: AgentWebSocket? = null
    /**
     * Agent id of the last components request; a socket reconnect asks for it again.
     */
    internal var cachedAgentUiComponentsRequest: String? = null
    /**
     * Shared by edit, install and play of cloud skills, so only one cloud download runs at a time.
     */
    internal var cloudSkillDownloadJob: Job? = null
    /**
     * Guards copySkillToCloud against overlapping uploads.
     */
    internal var cloudSkillUploadJob: Job? = null
    internal var currentAgentId: String? = null
    /**
     * Makes init idempotent across configuration changes or repeated calls.
     */
    internal var initialized = false
    internal var isSelectionMode = false
    /**
     * Guards linkAgents against a second tap while a batch is running.
     */
    internal var linkAgentsJob: Job? = null

    /**
     * Fetches the freshly installed skill and puts it in the custom list, replacing any item with
     * the same id; an unknown id leaves the state unchanged.
     */
    internal suspend fun addInstalledCloudSkill(localSkillId: String) {
        val skill = skillRepository.getSkill(
            SkillGetRequest { skillId = localSkillId },
        )?.skill ?: return
        // Drop-then-append keeps one item per id; play states are reapplied as a full snapshot, so
        // a skill with no known component gets state 0, and the list is ordered newest update
        // first.
        _uiState.update { state ->
            state.copy(
                customItems = (state.customItems
                    .filterNot { it.id == skill.id } + skill.toSkillActionUiItem())
                    .updatePlayStates(ALL_COMPONENTS, componentPlayStates)
                    .sortedByDescending { it.summary.updatedAt },
            )
        }
    }

    /**
     * Clears the loading ring only if it still belongs to this skill, so a newer loading state for
     * another skill is not wiped.
     */
    internal fun clearSkillActionLoading(skillIdentity: String): Unit = _uiState.update { state ->
        if (state.actionLoadingUiState?.skillIdentity == skillIdentity) {
            state.copy(actionLoadingUiState = null)
        } else {
            state
        }
    }

    /**
     * Used after a play attempt ends: if a push for the skill already arrived, the push handler
     * decides when loading ends, so this leaves it alone.
     */
    internal fun clearSkillActionLoadingIfNoPush(skillId: String) {
        val currentState = _uiState.value.actionLoadingUiState ?: return
        // Compares normalized identities because the loading state stores the identity, not the
        // raw id.
        if (currentState.skillIdentity == skillId.toSkillActionIdentity() &&
            !currentState.hasReceivedPush
        ) {
            clearSkillActionLoading(currentState.skillIdentity)
        }
    }

    internal fun clearTabItems(tab: SkillLibraryTab) {
        _uiState.update { state ->
            when (tab) {
                SkillLibraryTab.MyRobot -> state.copy(
                    officialItems = emptyList(),
                    customItems = emptyList(),
                )

                // endReached is set to true so loadNextCloudSkillPage will not request more pages
                // until a reload succeeds.
                SkillLibraryTab.MyCloud -> state.copy(
                    cloudItems = emptyList(),
                    cloudPage = 0,
                    endReached = true,
                    isCloudLoadingMore = false,
                )
            }
        }
    }

    // Prefers the name in the app language, falling back to English, then Chinese.
    internal fun SkillLocaleName.displayName(language: String): String =
        (if (language == "zh") zh else en)
            .ifEmpty { en }
            .ifEmpty { zh }

    /**
     * Installs the cloud skill on the robot and returns its local id, or null on failure or when
     * the success event carries a blank id; on success the skill is also added to the custom list.
     */
    internal suspend fun downloadAndInstallCloudSkill(cloudSkill: CloudSkill): String? =
        when (val result = skillRepository.downloadCloudSkill(cloudSkill, CloudSkillDownloadMode.INSTALL)) {
            is CloudSkillDownloadResult.Success -> {
                val localSkillId = result.event.localSkillId
                if (localSkillId.isBlank()) {
                    null
                } else {
                    addInstalledCloudSkill(localSkillId)
                    localSkillId
                }
            }

            is CloudSkillDownloadResult.Failure -> null
        }

    /**
     * Reads the app language once per batch; toasts whose message is blank in that language are
     * skipped rather than shown empty.
     */
    internal suspend fun emitAgentToasts(toasts: List<Toast>) {
        val appLanguage = platformService.getAppLanguage()
        toasts.forEach { toast ->
            val item = toAgentToastUiItem(toast, appLanguage) ?: return@forEach
            agentToastEvents.emit(item)
        }
    }

    /**
     * The component change-type constants match the literal strings compared in updatePlayStates
     * and updateSkillComponentPlayStates.
     */
    private companion object {
        private const val TAG = "SkillViewModel"
        private const val CLOUD_SKILL_PAGE_SIZE = 30
        private const val AGENT_TOAST_OVERRIDE_INTERVAL_MILLIS = 2_000L
        private const val CUSTOM_SECTION_HEADER_OFFSET = 2
        private const val ALL_COMPONENTS = "all_components"
        private const val CHANGED_COMPONENTS = "changed_components"
        private const val DELETE_COMPONENTS = "delete_components"
        private const val CLOUD_SKILL_ORIGIN = "cloud"
        private const val CLOUD_SKILL_CARD_TYPE = "__skill_cloud__"
    }

    /**
     * Asks the agent for the UI components of agentId. With delay true a loading overlay shows
     * until the request returns; the flag is also passed on to runLoadAgentUiComponents.
     */
    internal fun loadAgentUiComponents(
        agentId: String,
        delay: Boolean = false,
    ) {
        viewModelScope.launch {
            if (delay) {
                _loadingUiItem.value = LoadingUiItem(getString(Res.string.loading))
            }
            // Cached before the request so a reconnect during it still replays this agent id.
            cachedAgentUiComponentsRequest = agentId
            runLoadAgentUiComponents(delay, agentId)
            // Cleared once the request has been sent; the components arrive as pushes.
            _loadingUiItem.value = null
        }
    }

    /**
     * Full reload of the cloud tab: resets the page, replaces the items with page 1, then asks for
     * the components of the cloud card type so play states arrive as pushes.
     */
    internal suspend fun loadCloudSkillItems() {
        _uiState.update {
            it.copy(
                cloudPage = 0,
            )
        }
        val loadingItem = LoadingUiItem(getString(Res.string.cloud_skill_loading))
        _loadingUiItem.value = loadingItem
        // Runs to completion before the overlay is cleared; loadCloudSkillPage catches its own
        // errors, so the clear below is still reached when the request fails.
        loadCloudSkillPage(page = 1, replaceItems = true)
        // Launches its own coroutine and returns at once, so the overlay is cleared here without
        // waiting for the components request.
        loadAgentUiComponents(
            agentId = CLOUD_SKILL_CARD_TYPE,
        )
        _loadingUiItem.value = null
    }

    /**
     * A cloud item must first be installed locally; returns false if the item has no cloud skill,
     * the install fails, or linking fails.
     */
    internal suspend fun linkCloudSkill(item: SkillActionUiItem, agentId: String): Boolean {
        val cloudSkill = item.cloudSkill ?: return false
        val skillId = downloadAndInstallCloudSkill(cloudSkill) ?: return false
        return linkAgent(skillId, agentId)
    }

    /**
     * Links on the skill service, then registers the returned ref with the orchestration service.
     * linkedSkillIds changes only after both succeed, so a failure keeps the diff in linkAgents
     * accurate for a retry.
     */
    internal suspend fun linkAgent(skillId: String, agentId: String): Boolean {
        try {
            val request = SkillLinkAgentRequest { this.skillId = skillId; this.agentId = agentId }
            val ref = skillRepository.linkAgent(request) ?: return false
            orchService.linkAgent(ref)
            linkedSkillIds.add(skillId)
            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            platformService.loge(TAG, "Failed to link skill $skillId to agent")
        }
        return false
    }

    /**
     * Walks the pushed components in order and works out the next loading state, then applies play
     * states. Example: loading skill S; a push with S whose ring is not loading sets
     * hasReceivedPush and then clears loading. A later component whose ring is loading takes over
     * the loading state, because the last such component in the list wins.
     */
    internal fun handleAgentUiComponentsPush(componentsPush: AgentUiComponentsPush) {
        var nextLoading = _uiState.value.actionLoadingUiState
        for (component in componentsPush.componentsList) {
            val skillIdentity = component.id.toSkillActionIdentity()
            // Components whose id normalizes to an empty identity are skipped.
            if (skillIdentity.isEmpty()) continue
            // A push for the skill being loaded ends the loading state unless its ring still loads
            if (nextLoading != null && nextLoading.skillIdentity == skillIdentity) {
                nextLoading = nextLoading.copy(hasReceivedPush = true)
                if (component.selectionRing?.isLoading != true) {
                    nextLoading = null
                }
            }
            if (component.selectionRing?.isLoading == true) {
                nextLoading = SkillActionLoadingUiState(skillIdentity, true)
            }
        }
        // One state write per push rather than one per component.
        _uiState.update { it.copy(actionLoadingUiState = nextLoading) }
        updateSkillComponentPlayStates(
            changeType = componentsPush.componentsListType,
            components = componentsPush.componentsList,
        )
    }

    /**
     * observeAgentToasts runs before the IP check so toasts are collected even without a socket.
     * With no agent IP nothing else starts and agentWebSocket stays null.
     */
    internal fun initWebsocket() {
        observeAgentToasts()
        val agentIp = robotService.getAgentIp()
        if (agentIp.isNullOrEmpty()) return
        val socket = AgentWebSocket.getOrCreate(agentIp)
        agentWebSocket = socket
        // The three collectors run in viewModelScope, so they stop when the view model is cleared.
        viewModelScope.launch { socket.messages.collect(SkillPushCollector(this@SkillViewModel, this)) }
        viewModelScope.launch { socket.appEvents.collect(SkillAppEventCollector(this@SkillViewModel)) }
        viewModelScope.launch {
            socket.status.collect { status ->
                // On (re)connect the last requested components are asked for again, so pushes
                // missed while offline are caught up.
                val agentId = cachedAgentUiComponentsRequest
                if (status is AgentWebSocketStatus.Connected && agentId != null) {
                    loadAgentUiComponents(agentId = agentId, delay = true)
                }
            }
        }
    }


    /**
     * Loads one cloud page. isCloudLoadingMore blocks overlapping loads and is reset in finally
     * even on an early return or an error. With replaceItems false, known items are replaced in
     * place and new ones appended. Example: existing [A, B] and page [B', C] give [A, B'] + [B',
     * C], and distinctBy keeps the first of each id: [A, B', C].
     */
    internal suspend fun loadCloudSkillPage(page: Int, replaceItems: Boolean) {
        if (_uiState.value.isCloudLoadingMore) return
        _uiState.update { it.copy(isCloudLoadingMore = true) }
        try {
            val result = skillRepository.getCloudSkills(page = page, pageSize = CloudSkillPageSize)
            // A null result clears the cloud tab only on a full reload; paging keeps what is
            // already shown.
            if (result == null) {
                if (replaceItems) {
                    clearTabItems(SkillLibraryTab.MyCloud)
                }
                return
            }

            // Existing items are looked up by id so updateSummary can carry their UI fields over
            // to the new summary.
            val cloudItemsById = _uiState.value.cloudItems.associateBy { it.id }
            val nextUiItems = result.list.map { skill ->
                val summary = skill.toSkillSummary()
                cloudItemsById[summary.id]
                    ?.updateSummary(summary, skill)
                    ?: summary.toCloudSkillActionUiItem(skill)
            }
            val mergedCloudItems = if (replaceItems) {
                nextUiItems
            } else {
                val nextUiItemsById = nextUiItems.associateBy { it.id }
                (_uiState.value.cloudItems.map { nextUiItemsById[it.id] ?: it } + nextUiItems).distinctBy { it.id }
            }
            // Play states are reapplied as a full snapshot, so an item with no stored component
            // gets state 0.
            val updatedCloudItems = mergedCloudItems.updatePlayStates(
                componentsListType = "all_components",
                changedPlayStates = componentPlayStates,
            )
            val robotModel = robotService.getRobotModel()
            val sortedCloudItems = updatedCloudItems.sortedByRobotModelSupport(robotModel)
            val pagination = result.pagination
            _uiState.update {
                it.copy(
                    robotModel = robotModel,
                    cloudItems = sortedCloudItems,
                    cloudPage = pagination.page,
                    endReached = pagination.page >= pagination.totalPages,
                    selectedSkillIds = mergeInitialSelection(sortedCloudItems.map { uiItem -> uiItem.summary }),
                )
            }
        } catch (error: Exception) {
            platformService.loge(TAG, error.toString())
        } finally {
            _uiState.update { it.copy(isCloudLoadingMore = false) }
        }
    }

    /**
     * Loads every local skill in one call and splits it by origin into the official and custom
     * lists, reusing existing items by id so their UI fields survive the reload.
     */
    internal suspend fun loadRobotSkillItems() {
        _loadingUiItem.value = LoadingUiItem(
            message = getString(Res.string.cloud_skill_loading)
        )
        val summaries = loadSkillItems("all")
        // Fire-and-forget: play states for these items arrive later as pushes.
        loadAgentUiComponents(SkillAgentId)
        val robotModel = robotService.getRobotModel()
        val initialOfficialItems = _uiState.value.officialItems
        // Both lists go in one lookup, so an item that moved between official and custom still
        // finds its old UI item.
        val localUiItemsById = (_uiState.value.customItems + initialOfficialItems).associateBy { it.id }
        val updatedOfficialItems = summaries
            .filter { summary -> summary.origin == "official" }
            .map { summary ->
                localUiItemsById[summary.id]?.updateSummary(summary) ?: summary.toSkillActionUiItem()
            }
            .updatePlayStates(
                componentsListType = "all_components",
                changedPlayStates = componentPlayStates,
            )
            .sortedByRobotModelSupport(robotModel)
        val updatedCustomItems = summaries
            .filter { summary -> summary.origin == "custom" }
            .map { summary ->
                localUiItemsById[summary.id]?.updateSummary(summary) ?: summary.toSkillActionUiItem()
            }
            .updatePlayStates(
                componentsListType = "all_components",
                changedPlayStates = componentPlayStates,
            )
            .sortedByRobotModelSupport(robotModel)
        val selectedSkillIds = mergeInitialSelection(summaries)

        _uiState.update {
            it.copy(
                robotModel = robotModel,
                officialItems = updatedOfficialItems,
                customItems = updatedCustomItems,
                selectedSkillIds = selectedSkillIds,
            )
        }
        _loadingUiItem.value = null
    }

    /**
     * includeRefs is needed because mergeInitialSelection reads each skill's agent refs; a null
     * response becomes an empty list.
     */
    internal suspend fun loadSkillItems(origin: String): List<SkillSummary> {
        val request = SkillListRequest {
            this.origin = origin
            includeRefs = true
        }
        val response = skillRepository.getSkillList(request)
        return response?.skills.orEmpty()
    }

    // Selects skills linked to the current agent, only the first time each skill is seen.
    internal fun mergeInitialSelection(skills: List<SkillSummary>): Set<String> {
        // Without an agent there is nothing to preselect, so the current selection is returned
        // unchanged.
        val agentId = currentAgentId ?: return _uiState.value.selectedSkillIds
        val nextSelectedSkillIds = _uiState.value.selectedSkillIds.toMutableSet()
        skills.forEach { skill ->
            val isInitializedSkill = initializedSelectionSkillIds.add(skill.id)
            if (!isInitializedSkill) return@forEach

            // Only the first ref for the current agent counts; a skill with no such ref is still
            // marked as seen and stays unselected.
            val ref = skill.refs.firstOrNull { item ->
                item.agentId == agentId
            } ?: return@forEach
            if (ref.isDefault) {
                defaultSkillIds += skill.id
            }
            linkedSkillIds += skill.id
            nextSelectedSkillIds += skill.id
        }
        return nextSelectedSkillIds
    }


    internal fun observeAgentToasts() {
        viewModelScope.launch {
            agentToastEvents.collect(AgentToastCollector)
        }
    }

    // region Cloud Skill Updates

    internal fun observeUpdatedCloudSkills() {
        viewModelScope.launch {
            skillRepository.updatedCloudSkills.collect(
                collector = CloudSkillUpdateCollector(this@SkillViewModel),
            )
        }
    }

    // endregion

    fun refreshTab(
        tab: SkillLibraryTab,
        scrollToCustomSection: Boolean = false,
    ) {
        _uiState.update { it.copy(selectedTab = tab) }
        viewModelScope.launch { refreshTabAsync(tab, scrollToCustomSection) }
    }

    // region Library Loading

    internal fun List<SkillActionUiItem>.sortedByCloudUpdateTime(): List<SkillActionUiItem> =
        sortedWith(SortedByCloudUpdateTimeComparator())

    // endregion

    // region Helpers

    // Items that don't support the robot model come first, supported ones after.
    internal fun List<SkillActionUiItem>.sortedByRobotModelSupport(
        robotModel: String,
    ): List<SkillActionUiItem> {
        // partition keeps the relative order inside each group, so an earlier sort still holds
        // within the unsupported and supported parts.
        val (supportedItems, unsupportedItems) = partition { item ->
            item.summary.supportsRobotModel(robotModel)
        }
        return unsupportedItems + supportedItems
    }

    // endregion

    // region Skill Actions

    fun startSkillActionLoading(skillId: String) {
        val identity = skillId.toSkillActionIdentity()
        val currentLoading = _uiState.value.actionLoadingUiState
        if (currentLoading != SkillActionLoadingUiState(identity)) {
            _uiState.update { it.copy(actionLoadingUiState = SkillActionLoadingUiState(identity)) }
        }
    }

    // endregion

    // region Toast

    internal fun toAgentToastUiItem(
        toast: Toast,
        language: String,
    ): AgentToastUiItem? {
        val message = toast.message.getLocaleName(language)
        if (message.isBlank()) return null

        // Unknown or unrecognized positions fall back to the center.
        val position =
            when (toast.position) {
                ToastPosition.CENTER,
                ToastPosition.UNKNOWN,
                is ToastPosition.UNRECOGNIZED,
                -> CmpToastPosition.CENTER
                ToastPosition.TOP -> CmpToastPosition.TOP
                ToastPosition.BOTTOM -> CmpToastPosition.BOTTOM
            }
        // Info and unknown levels get no icon.
        val icon =
            when (toast.level) {
                ToastLevel.SUCCESS -> CmpToastIcon.SUCCESS
                ToastLevel.WARNING -> CmpToastIcon.WARNING
                ToastLevel.ERROR -> CmpToastIcon.ERROR
                ToastLevel.INFO,
                ToastLevel.UNKNOWN,
                is ToastLevel.UNRECOGNIZED,
                -> null
            }

        return AgentToastUiItem(
            message = message,
            position = position,
            icon = icon,
        )
    }

    // endregion

    // region Mapping

    internal fun CloudSkill.toSkillSummary(): SkillSummary =
        SkillSummary {
            id = skillId.toString()
            type = skillType ?: ""
            origin = "cloud"
            localeName =
                LocaleString {
                    en = this@toSkillSummary.localeName.en
                    zh = this@toSkillSummary.localeName.zh
                }
            description =
                LocaleString {
                    en = this@toSkillSummary.description ?: ""
                    zh = this@toSkillSummary.description ?: ""
                }
            revision = (version ?: 0).toUInt()
            iconName = iconUrl ?: ""
            supportedModels = robotModels
        }

    // endregion

    // region Unlink Agent

    internal suspend fun unlinkAgent(
        skillId: String,
        agentId: String,
    ): Boolean =
        try {
            val response =
                skillRepository.unlinkAgent(
                    SkillUnlinkAgentRequest.invoke {
                        this.skillId = skillId
                        this.agentId = agentId
                    },
                )
            if (response != null) {
                orchService.unlinkAgent(skillId)
                linkedSkillIds.remove(skillId)
                true
            } else {
                false
            }
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            platformService.loge(
                "SkillViewModel",
                "Failed to unlink skill $skillId from agent",
            )
            false
        }
    // endregion

    internal fun updateCloudBasicInfo(
        cloudSkill: CloudSkill,
        name: String,
        image: PickedImage?,
    ) {
        val language = platformService.getAppLanguage()
        val localeName = if (name == cloudSkill.localeName.displayName(language)) {
            null
        } else if (language == "zh") {
            cloudSkill.localeName.copy(zh = name)
        } else {
            cloudSkill.localeName.copy(en = name)
        }
        // Nothing changed: neither the name nor the image needs uploading
        if (localeName == null && image == null) return

        viewModelScope.launch {
            _loadingUiItem.value =
                LoadingUiItem(
                    message = getString(Res.string.cloud_skill_uploading_toast),
                    backgroundAlpha = 0.7f,
                )
            try {
                skillRepository.updateCloudSkillBasicInfo(
                    cloudSkill = cloudSkill,
                    localeName = localeName,
                    iconBytes = image?.bytes,
                    iconContentType = image?.mimeType,
                )
            } catch (ex: CancellationException) {
                throw ex
            } catch (e: Exception) {
                // A failure without a message shows no toast; either way the overlay is cleared in
                // finally.
                e.message?.let {
                    CmpToastProvider.show(it)
                }
            } finally {
                _loadingUiItem.value = null
            }
        }
    }

    /**
     * Replaces the list item with the same cloud skill id, or adds it, then sorts by cloud update
     * time followed by robot-model support.
     */
    fun updateCloudSkill(cloudSkill: CloudSkill) {
        val summary = cloudSkill.toSkillSummary()
        val robotModel = robotService.getRobotModel()
        _uiState.update { s ->
            val item =
                s.cloudItems.firstOrNull {
                    it.cloudSkill != null && it.cloudSkill.skillId == cloudSkill.skillId
                }?.updateSummary(summary, cloudSkill)
                    ?: summary.toCloudSkillActionUiItem(cloudSkill)
            s.copy(
                robotModel = robotModel,
                cloudItems = updatePlayStates(
                    actions =
                        s.cloudItems
                            .filterNot {
                                it.cloudSkill != null && it.cloudSkill.skillId == cloudSkill.skillId
                            }.plus(item),
                    changeType = "all_components",
                    changedPlayStates = componentPlayStates,
                ).sortedByCloudUpdateTime().sortedByRobotModelSupport(robotModel),
            )
        }
    }

    /**
     * Example rules: with "all_components" an item missing from the map resets to state 0; with
     * "delete_components" an item in the map resets; otherwise an item in the map takes the
     * component's state and ring, and all others stay unchanged.
     */
    internal fun updatePlayStates(
        actions: List<SkillActionUiItem>,
        changeType: String,
        changedPlayStates: Map<String, SkillComponent>,
    ): List<SkillActionUiItem> = actions.map { action ->
        val component = changedPlayStates[action.id.toSkillActionIdentity()]
        if (changeType == "all_components" && component == null) {
            action.updatePlayState(0, null)
        } else if (changeType == "delete_components" && component != null) {
            action.updatePlayState(0, null)
        } else if (component != null) {
            action.updatePlayState(component.state, component.selectionRing)
        } else {
            action
        }
    }

    /**
     * JvmName avoids a JVM signature clash with the member function above, whose erased parameters
     * are the same.
     */
    @JvmName("updatePlayStatesOf")
    internal fun List<SkillActionUiItem>.updatePlayStates(
        componentsListType: String,
        changedPlayStates: Map<String, SkillComponent>,
    ): List<SkillActionUiItem> = updatePlayStates(this, componentsListType, changedPlayStates)

    /**
     * The stored map follows the change type: "all_components" replaces it, "delete_components"
     * removes the pushed keys, and any other type merges the pushed components over it. Only the
     * pushed components are applied to the lists, so unchanged items keep their state.
     */
    internal fun updateSkillComponentPlayStates(
        changeType: String,
        components: List<SkillComponent>,
    ) {
        val changedPlayStates =
            components.associateBy(
                keySelector = { it.id.toSkillActionIdentity() },
            )
        componentPlayStates =
            when (changeType) {
                "all_components" -> changedPlayStates
                "delete_components" -> componentPlayStates - changedPlayStates.keys
                else -> componentPlayStates + changedPlayStates
            }
        _uiState.update { s ->
            s.copy(
                officialItems =
                    updatePlayStates(
                        actions = s.officialItems,
                        changeType = changeType,
                        changedPlayStates = changedPlayStates,
                    ),
                customItems =
                    updatePlayStates(
                        actions = s.customItems,
                        changeType = changeType,
                        changedPlayStates = changedPlayStates,
                    ),
                cloudItems =
                    updatePlayStates(
                        actions = s.cloudItems,
                        changeType = changeType,
                        changedPlayStates = changedPlayStates,
                    ),
            )
        }
    }

    /**
     * Replaces the first item with this id in each list; a skill found in none leaves the lists as
     * they are.
     */
    fun updateSkillSummary(skillSummary: SkillSummary) {
        val currentOfficial = _uiState.value.officialItems.toMutableList()
        val currentCustom = _uiState.value.customItems.toMutableList()
        val currentCloud = _uiState.value.cloudItems.toMutableList()
        val officialIdx = currentOfficial.indexOfFirst { it.id == skillSummary.id }
        if (officialIdx != -1) {
            currentOfficial[officialIdx] = currentOfficial[officialIdx].updateSummary(skillSummary)
        }
        val customIdx = currentCustom.indexOfFirst { it.id == skillSummary.id }
        if (customIdx != -1) {
            currentCustom[customIdx] = currentCustom[customIdx].updateSummary(skillSummary)
        }
        val cloudIdx = currentCloud.indexOfFirst { it.id == skillSummary.id }
        if (cloudIdx != -1) {
            currentCloud[cloudIdx] = currentCloud[cloudIdx].updateSummary(skillSummary)
        }
        _uiState.update {
            it.copy(
                officialItems = currentOfficial,
                customItems = currentCustom,
                cloudItems = currentCloud,
            )
        }
    }

    /**
     * Shows a transparent overlay, waits 300 ms, then rechecks the network and reloads the cloud
     * tab only when online. The outer finally clears the overlay even though loadCloudSkillItems
     * also clears it.
     */
    fun checkNetwork() {
        viewModelScope.launch {
            try {
                _loadingUiItem.value =
                    LoadingUiItem(
                        message = getString(Res.string.checking_network),
                        backgroundAlpha = 0f,
                    )
                delay(300L)
                _networkAvailable.value = platformService.isNetworkAvailable()
                if (!_networkAvailable.value) return@launch
                loadCloudSkillItems()
            } finally {
                _loadingUiItem.value = null
            }
        }
    }

    /** Reads the skill again so its agent references are current; the item as it was on failure. */
    suspend fun refreshSkillRefs(item: SkillActionUiItem): SkillActionUiItem {
        val skill = skillRepository.getSkill(SkillGetRequest { skillId = item.id })?.skill ?: return item
        // Also updates the stored lists, so the screen and the returned item agree.
        updateSkillSummary(skill)
        return item.updateSummary(skill, item.cloudSkill)
    }

    fun clearLongPressedItem() {
        _uiState.update { s ->
            s.copy(longPressedItem = null)
        }
    }

    /**
     * Downloads a cloud skill for editing and passes an EditedSkill built from the returned draft
     * id to onSuccess. It is ignored while another cloud download is running.
     */
    fun editCloudSkill(item: SkillActionUiItem, onSuccess: (EditedSkill) -> Unit) {
        val cloudSkill = item.cloudSkill ?: return
        val currentJob = cloudSkillDownloadJob
        if (currentJob != null && currentJob.isActive) {
            return
        }
        cloudSkillDownloadJob = viewModelScope.launch {
            _loadingUiItem.value = LoadingUiItem(
                message = getString(Res.string.cloud_skill_download_loading),
                backgroundAlpha = 0.7f
            )
            try {
                when (
                    val result = skillRepository.downloadCloudSkill(
                        cloudSkill = cloudSkill,
                        mode = CloudSkillDownloadMode.EDIT
                    )
                ) {
                    is CloudSkillDownloadResult.Success -> onSuccess(
                        EditedSkill(
                            result.event.cloudDraftId,
                            "__skill_cloud__",
                            false,
                            cloudSkill.skillId,
                            cloudSkill.version ?: 0
                        )
                    )
                    is CloudSkillDownloadResult.Failure -> {
                        CmpToastProvider.show(
                            getString(Res.string.cloud_skill_download_failed),
                            icon = CmpToastIcon.ERROR
                        )
                    }
                }
            } finally {
                _loadingUiItem.value = null
            }
        }
    }

    /**
     * The item is removed from the cloud list and the selection only after deleteCloudSkill
     * returns without throwing; an error message is shown as a toast.
     */
    fun deleteCloudSkill(item: SkillActionUiItem) {
        val cloudSkill = item.cloudSkill ?: return
        clearLongPressedItem()
        viewModelScope.launch {
            try {
                skillRepository.deleteCloudSkill(skillId = cloudSkill.skillId)
                _uiState.update {
                    it.copy(
                        cloudItems = it.cloudItems.filterNot { cloudItem ->
                            cloudItem.cloudSkill?.skillId == cloudSkill.skillId
                        },
                        selectedSkillIds = it.selectedSkillIds - item.id
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.message?.let { CmpToastProvider.show(it, icon = CmpToastIcon.ERROR) }
            }
        }
    }

    /**
     * Ignored while another cloud download runs; the long-press menu is closed before the install
     * starts.
     */
    fun installCloudSkill(item: SkillActionUiItem) {
        val cloudSkill = item.cloudSkill ?: return
        val currentJob = cloudSkillDownloadJob
        if (currentJob != null && currentJob.isActive) {
            return
        }
        clearLongPressedItem()
        cloudSkillDownloadJob = viewModelScope.launch {
            installCloudSkillAsync(
                cloudSkill = cloudSkill
            )
        }
    }

    /**
     * A null copy result throws through error, so it reaches the catch below and shows that
     * message as an error toast.
     */
    fun copyCloudSkill(item: SkillActionUiItem) {
        val cloudSkill = item.cloudSkill ?: return
        clearLongPressedItem()
        viewModelScope.launch {
            try {
                val cloneResult = skillRepository.copyCloudSkill(
                    skillId = cloudSkill.skillId
                ) ?: error("Failed to copy cloud skill")
                // The copy is added through updateCloudSkill, so it appears without reloading the
                // page.
                updateCloudSkill(cloneResult)
                CmpToastProvider.show(getString(Res.string.copied), icon = CmpToastIcon.SUCCESS)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.message?.let { CmpToastProvider.show(it, icon = CmpToastIcon.ERROR) }
            }
        }
    }

    fun isDefaultSkill(skillId: String): Boolean {
        return skillId in defaultSkillIds
    }

    /**
     * Page name for analytics events; selection mode overrides the tab.
     */
    fun getPageName(tab: SkillLibraryTab): String {
        if (isSelectionMode) {
            return "\u6280\u80fd\u9009\u62e9\u5f39\u7a97"
        }
        return when (tab) {
            SkillLibraryTab.MyRobot -> "\u6280\u80fd\u5e93-\u5f53\u524d\u673a\u5668\u4eba"
            SkillLibraryTab.MyCloud -> "\u6280\u80fd\u5e93-\u6211\u7684\u4e91\u7aef"
        }
    }

    /**
     * The ids are set before refreshTab because mergeInitialSelection reads currentAgentId, and
     * the socket collectors start before the first tab load requests components.
     */
    fun init(
        initialTab: SkillLibraryTab,
        currentAgentId: String?,
        isSelectionMode: Boolean
    ) {
        if (initialized) return
        initialized = true

        this.currentAgentId = currentAgentId
        this.isSelectionMode = isSelectionMode

        initWebsocket()

        refreshTab(initialTab)
        observeUpdatedCloudSkills()
    }

    fun copySkill(id: String) {
        viewModelScope.launch { copySkillAsync(id) }
    }

    fun deleteSkill(id: String) {
        viewModelScope.launch { deleteSkillAsync(id) }
    }

    /**
     * The orchestration service creates the orch and calls back with its id; onSuccess runs right
     * away, without waiting for the launched createSkill call.
     */
    fun createSkill(
        agentId: String,
        createFromCloud: Boolean,
        name: String,
        icon: String?,
        onSuccess: (EditedSkill) -> Unit
    ) {
        orchService.createOrch(agentId, name, icon) { orchId ->
            viewModelScope.launch { createSkill(createFromCloud, {}, orchId) }
            onSuccess(EditedSkill(orchId, agentId, !createFromCloud, 0L, 0))
        }
    }

    fun copySkillToCloud(id: String) {
        if (cloudSkillUploadJob?.isActive == true) return
        clearLongPressedItem()
        cloudSkillUploadJob = viewModelScope.launch { copySkillToCloudAsync(id) }
    }

    /**
     * Syncs the selection with the agent: unlinks then links local skills one at a time in sorted
     * order, then installs and links chosen cloud items, and shows one combined toast. Example:
     * linked {a, b} and selected {b, c, x}, where x is a cloud item, gives unlink [a], link [c],
     * then install and link x.
     */
    fun linkAgents(onComplete: () -> Unit) {
        if (linkAgentsJob?.isActive == true) return
        trackService.track(
        TrackingEventType.BUTTON_CLICK,
        pageName = "技能选择弹窗",
        properties = mapOf("button_name" to "确定")
    )
        linkAgentsJob = viewModelScope.launch {
        val agentId = currentAgentId ?: return@launch
        val state = _uiState.value
        val selectedSkillIds = state.selectedSkillIds
        val cloudItemsById = state.cloudItems.associateBy { it.id }

        // 选中的云端 skill 需下载后链接，其余为本地 skill
        val cloudSkills = selectedSkillIds.mapNotNull { cloudItemsById[it] }
        // Cloud items are excluded here, so their ids are never unlinked or linked as local ids.
        val localSelectedIds = selectedSkillIds - cloudItemsById.keys

        val toUnlink = (linkedSkillIds - localSelectedIds).sorted()
        val toLink = (localSelectedIds - linkedSkillIds).sorted()

        // ===== 同步分阶段反馈：内层返回成功/失败判定，批量统计后一条 toast =====
        var totalAdded = 0
        var addFailSkills = 0
        var removedCount = 0
        var removeFailSkills = 0

        if (cloudSkills.isNotEmpty()) {
            _loadingUiItem.value = LoadingUiItem(getString(Res.string.cloud_skill_downloading_toast), 0.7f)
        }
        // finally clears the overlay even if the loop is cancelled or throws.
        try {
            // 取消链接：按排序顺序逐个串行执行
            for (skillId in toUnlink) {
                if (unlinkAgent(skillId, agentId)) {
                    removedCount++
                } else {
                    removeFailSkills++
                }
            }
            for (skillId in toLink) {
                if (linkAgent(skillId, agentId)) {
                    totalAdded++
                } else {
                    addFailSkills++
                }
            }
            for (item in cloudSkills) {
                if (linkCloudSkill(item, agentId)) {
                    totalAdded++
                } else {
                    addFailSkills++
                }
            }
        } finally {
            _loadingUiItem.value = null
        }

        // ===== 一条聚合 toast =====
        val messages = mutableListOf<String>()
        // Each count fills its plural form; only the non-zero parts join the combined message.
        if (totalAdded > 0) messages.add(getPluralString(Res.plurals.skill_add_success, totalAdded, totalAdded))
        if (removedCount > 0) messages.add(getPluralString(Res.plurals.skill_remove_success, removedCount, removedCount))
        if (addFailSkills > 0) messages.add(getPluralString(Res.plurals.skill_add_fail, addFailSkills, addFailSkills))
        if (removeFailSkills > 0) messages.add(getPluralString(Res.plurals.skill_remove_fail, removeFailSkills, removeFailSkills))
        // Nothing was attempted, so no toast is shown.
        if (messages.isEmpty()) {
            onComplete()
            return@launch
        }
        // Success if everything worked, warning for mixed results, error if only failures.
        val type = when {
            totalAdded + removedCount > 0 && addFailSkills + removeFailSkills == 0 -> CmpToastIcon.SUCCESS
            totalAdded + removedCount > 0 && addFailSkills + removeFailSkills > 0 -> CmpToastIcon.WARNING
            addFailSkills + removeFailSkills > 0 -> CmpToastIcon.ERROR
            else -> null
        }
        CmpToastProvider.show(
        message = messages.joinToString(getString(Res.string.skill_add_remove_separator)),
        icon = type)
        onComplete()
        }
    }

    /**
     * Pages only on the cloud tab, when no load is running and more pages exist.
     */
    fun loadNextCloudSkillPage() {
        val currentState = _uiState.value
        if (currentState.selectedTab != SkillLibraryTab.MyCloud || currentState.isCloudLoadingMore || currentState.endReached) {
            return
        }
        viewModelScope.launch {
            try {
                loadCloudSkillPage(page = _uiState.value.cloudPage + 1, replaceItems = false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                platformService.loge("SkillViewModel", "Failed to load next cloud skill page: ${e.message}")
            }
        }
    }

    /**
     * Closes the socket and the repository when the view model ends; the coroutines launched in
     * viewModelScope are cancelled by the framework.
     */
    override fun onCleared() {
        super.onCleared()
        agentWebSocket?.close()
        skillRepository.close()
    }

    fun onItemLongClick(item: SkillActionUiItem) {
        _uiState.update { current ->   // 更新 UI 状态
            // 把传进来的 item 存到 _uiState 里的 longPressedItem 字段
            current.copy(longPressedItem = item)
        }
    }

    /**
     * Downloads and plays a cloud skill on the robot. In robot modes 0 or 1 it only shows a
     * warning with an action that calls onJumpRobotMainPage, and nothing is downloaded.
     */
    fun playCloudSkill(item: SkillActionUiItem, onJumpRobotMainPage: () -> Unit) {
        val cloudSkill = item.cloudSkill ?: return
        val activeJob = cloudSkillDownloadJob
        if (activeJob?.isActive == true) {
            return
        }
        clearLongPressedItem()
        cloudSkillDownloadJob = viewModelScope.launch {
            if (robotService.getCurrentRobotMode() in arrayOf(0, 1)) {
                CmpToastProvider.show(
                    message = getString(Res.string.skill_play_switch_walk_mode_tip),
                    icon = CmpToastIcon.WARNING,
                    actionText = getString(Res.string.go_switch),
                    onActionClick = onJumpRobotMainPage,
                )
                return@launch
            }
            try {
                _loadingUiItem.value =
                    LoadingUiItem(getString(Res.string.cloud_skill_download_loading), backgroundAlpha = 0.7f)
                // The loading ring stays until a component push ends it or, if no push came, the
                // finally block below clears it.
                startSkillActionLoading(item.id)
                when (val result = skillRepository.downloadCloudSkill(
                    cloudSkill = cloudSkill,
                    mode = CloudSkillDownloadMode.PLAY
                )) {
                    is CloudSkillDownloadResult.Failure -> {
                        platformService.loge(
                            "SkillViewModel",
                            result.errorInfo
                        )
                    }

                    is CloudSkillDownloadResult.Success -> {}
                }
            } finally {
                _loadingUiItem.value = null
                // Runs after the download returns or throws, so the ring never stays without a
                // push.
                clearSkillActionLoadingIfNoPush(item.id)
            }
        }
    }

    fun playSkill(id: String, onJumpRobotMainPage: () -> Unit) {
        viewModelScope.launch {
            playSkillCoroutine(id, onJumpRobotMainPage)
        }
    }

    /**
     * Tracks the tab click, then switches tab and reloads it.
     */
    fun selectTab(tab: SkillLibraryTab) {
        val tabName = if (tab == SkillLibraryTab.MyRobot) "当前机器人" else "我的云端"
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            getPageName(tab),
            mapOf("button_name" to tabName)
        )

        refreshTab(tab)
    }

    fun stopSkill(id: String) {
        viewModelScope.launch {
            stopSkillCoroutine(id)
        }
    }

    /**
     * Only robot types T1 and K1 count as supporting orchestration.
     */
    fun supportOrchestration(robotType: RobotType): Boolean {
        return robotType == RobotType.T1 || robotType == RobotType.K1
    }

    /**
     * Toggles the skill in the selection with a compare-and-set loop, so a concurrent state write
     * makes it retry on the fresh state instead of overwriting that write.
     */
    fun toggleSkillSelection(skillId: String) {
        while (true) {
            val currentState = _uiState.value
            val selectedSkillIds = currentState.selectedSkillIds.toMutableSet()
            // add returns false when the skill was already selected; it is then removed. Only a
            // newly checked skill sends a tracking event.
            if (!selectedSkillIds.add(skillId)) {
                selectedSkillIds.remove(skillId)
            } else {
                trackService.track(
                    TrackingEventType.BUTTON_CLICK,
                    "技能选择弹窗",
                    mapOf("button_name" to "勾选技能")
                )
            }
            val updatedState = currentState.copy(selectedSkillIds = selectedSkillIds)
            if (_uiState.compareAndSet(currentState, updatedState)) {
                return
            }
        }
    }

    /**
     * Cloud items go to updateCloudBasicInfo, and one without a cloud skill is ignored; local
     * skills are updated in a coroutine.
     */
    fun updateBasicInfo(item: SkillActionUiItem, name: String, image: PickedImage?) {
        if (item.summary.origin == "cloud") {
            item.cloudSkill?.let { cloudSkill ->
                updateCloudBasicInfo(cloudSkill = cloudSkill, name = name, image = image)
            }
            return
        }
        viewModelScope.launch {
            updateBasicInfoCoroutine(item, image, name)
        }
    }
}


private const val TAG = "SkillViewModel"
/**
 * Page size sent with each cloud list request in loadCloudSkillPage.
 */
private const val CloudSkillPageSize = 30
/**
 * Agent id passed when the robot tab loads its UI components.
 */
private const val SkillAgentId = "__skill_library__"
