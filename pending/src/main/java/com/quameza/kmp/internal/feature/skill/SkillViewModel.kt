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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

class SkillViewModel(
    private val skillRepository: SkillRepository,
    private val platformService: PlatformService,
    private val robotService: RobotService,
    private val orchService: OrchService,
    private val trackService: TrackService,
    private val agentService: AgentService,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SkillUiState())
    val uiState: StateFlow<SkillUiState> = _uiState.asStateFlow()

    private val _loadingUiItem = MutableStateFlow<SkillUiItem?>(null)
    val loadingUiItem: StateFlow<SkillUiItem?> = _loadingUiItem.asStateFlow()

    /**
     * Sampled once at construction. Later changes must be pushed into this flow.
     */
    private val _networkAvailable = MutableStateFlow(platformService.isNetworkAvailable())
    val networkAvailable: StateFlow<Boolean> = _networkAvailable.asStateFlow()

    /**
     * One buffered slot lets a scroll request be emitted without suspending while the collector is
     * busy. With no collector it is dropped, since nothing is replayed.
     */
    private val _customSectionScrollRequests = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)
    val customSectionScrollRequests: SharedFlow<Int> = _customSectionScrollRequests.asSharedFlow()

    private val initializedSelectionSkillIds = LinkedHashSet<String>()
    private val linkedSkillIds = LinkedHashSet<String>()
    private val defaultSkillIds = LinkedHashSet<String>()

    /**
     * The buffer of 32 lets a burst of toasts be emitted without waiting on a slow collector.
     */
    private val agentToastEvents = MutableSharedFlow<AgentToastUiItem>(replay = 0, extraBufferCapacity = 32)

    private var componentPlayStates: Map<String, SkillComponent> = emptyMap()

    private val pushJson = Json { ignoreUnknownKeys = true }

    private var agentWebSocket: AgentWebSocket? = null
    private var cloudSkillDownloadJob: Job? = null
    private var cloudSkillUploadJob: Job? = null
    private var currentAgentId: String? = null
    private var initialized = false
    private var isSelectionMode = false
    private var linkAgentsJob: Job? = null

    /**
     * Leaves the list unchanged if the installed skill cannot be read back.
     */
    private suspend fun addInstalledCloudSkill(localSkillId: String) {
        val skill = skillRepository.getSkill(
            SkillGetRequest { skillId = localSkillId },
        )?.skill ?: return
        // Drops any entry with the same id before adding the fresh copy, so reinstalling never
        // duplicates a row. It then reapplies play states and keeps newest-updated first.
        _uiState.update { state ->
            state.copy(
                customItems = (state.customItems
                    .filterNot { getId(it) == skill.id } + skill.toSkillActionUiItem())
                    .updatePlayStates(ALL_COMPONENTS, componentPlayStates)
                    .sortedByDescending { it.updatedAt },
            )
        }
    }

    /**
     * Clears only when the identity matches, so a finished older action cannot wipe the loading
     * state of a newer one.
     */
    private fun clearSkillActionLoading(skillIdentity: String): Unit = _uiState.update { state ->
        if (state.actionLoadingUiState?.skillIdentity == skillIdentity) {
            state.copy(actionLoadingUiState = null)
        } else {
            state
        }
    }

    /**
     * Leaves the loading state in place once a push has arrived for this skill.
     */
    private fun clearSkillActionLoadingIfNoPush(skillId: String) {
        val currentState = _uiState.value.actionLoadingUiState ?: return
        if (currentState.skillIdentity == skillId.toSkillActionIdentity() &&
            !currentState.hasReceivedPush
        ) {
            clearSkillActionLoading(currentState.skillIdentity)
        }
    }

    /**
     * The Custom tab covers both default and custom lists. Cloud also resets paging to page 0 with
     * no further pages.
     */
    private fun clearTabItems(tab: SkillLibraryTab) {
        _uiState.update { state ->
            when (tab) {
                SkillLibraryTab.Custom -> state.copy(
                    defaultItems = emptyList(),
                    customItems = emptyList(),
                )

                SkillLibraryTab.Cloud -> state.copy(
                    cloudItems = emptyList(),
                    cloudPage = 0,
                    hasMoreCloudItems = false,
                    isLoadingMoreCloudItems = false,
                )
            }
        }
    }

    // Prefers the name in the app language, falling back to English, then Chinese.
    private fun SkillLocaleName.displayName(language: String): String =
        (if (language == "zh") zh else en)
            .ifEmpty { en }
            .ifEmpty { zh }

    /**
     * Returns null on failure or when the result has a blank local id. Only a non-blank id is
     * added to the custom list.
     */
    private suspend fun downloadAndInstallCloudSkill(cloudSkill: CloudSkill): String? =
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

    private suspend fun emitAgentToasts(toasts: List<Toast>) {
        val appLanguage = platformService.getAppLanguage()
        // Toasts that map to no UI item are skipped. The rest are emitted in list order.
        toasts.forEach { toast ->
            val item = toast.toAgentToastUiItem(appLanguage) ?: return@forEach
            agentToastEvents.emit(item)
        }
    }

    private companion object {
        private const val TAG = "SkillViewModel"
        private const val CLOUD_SKILL_PAGE_SIZE = 30
        private const val AGENT_TOAST_OVERRIDE_INTERVAL_MILLIS = 2_000L
        private const val CUSTOM_SECTION_HEADER_OFFSET = 2
        private const val ALL_COMPONENTS = "all_components"
        private const val CHANGED_COMPONENTS = "changed_components"
        private const val DELETE_COMPONENTS = "delete_components"
        private const val CLOUD_SKILL_ORIGIN = "cloud"
    }
}
