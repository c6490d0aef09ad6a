package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.manager.CloudSkillDownloadMode
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_download_failed
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_download_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.copied
import com.quameza.kmp.api.feature.skill.CloudSkillDownloadResult
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import com.quameza.kmp.dependency.OrchService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

class SkillViewModel(
    private val skillRepository: SkillRepository,
    private val orchService: OrchService,
    val networkAvailable: StateFlow<Boolean>,
    val customSectionScrollRequests: SharedFlow<Unit>,
    private val defaultSkillIds: Set<String>,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SkillUiState())
    val uiState: StateFlow<SkillUiState> = _uiState
    private val _loadingUiItem = MutableStateFlow<LoadingUiItem?>(null)
    val loadingUiItem: StateFlow<LoadingUiItem?> = _loadingUiItem
    private var initialized = false
    private var isSelectionMode = false
    private var currentAgentId: String? = null
    private var cloudSkillDownloadJob: Job? = null
    private var cloudSkillUploadJob: Job? = null

    fun editCloudSkill(item: SkillActionUiItem, onSuccess: (EditedSkill) -> Unit) {
        val cloudSkill = item.cloudSkill ?: return
        val currentJob = cloudSkillDownloadJob
        // Edit and install share cloudSkillDownloadJob, so while either download runs, a second
        // edit or install request is dropped, not queued.
        if (currentJob != null && currentJob.isActive) {
            return
        }
        cloudSkillDownloadJob = viewModelScope.launch {
            // The loading overlay shows a fixed progress of 0.7 and does not track real download
            // progress.
            _loadingUiItem.value = LoadingUiItem(
                message = getString(Res.string.cloud_skill_download_loading),
                progress = 0.7f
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
                        // A Failure result only shows a toast, and onSuccess is not called.
                        CmpToastProvider.show(
                            getString(Res.string.cloud_skill_download_failed),
                            icon = CmpToastIcon.ERROR
                        )
                    }
                }
            } finally {
                // The overlay is cleared on success, Failure, a thrown exception or cancellation,
                // so it cannot stay on screen.
                _loadingUiItem.value = null
            }
        }
    }

    fun deleteCloudSkill(item: SkillActionUiItem) {
        val cloudSkill = item.cloudSkill ?: return
        // The long-press state is cleared before the launch, so the menu closes at once whatever
        // the delete outcome.
        clearLongPressedItem()
        viewModelScope.launch {
            try {
                skillRepository.deleteCloudSkill(cloudSkillId = cloudSkill.skillId)
                // Local state changes only after the repository delete returns without throwing.
                // Every cloud item with the same skillId is removed, and item.id leaves the
                // selection.
                _uiState.update {
                    it.copy(
                        cloudItems = it.cloudItems.filterNot { cloudItem ->
                            cloudItem.cloudSkill?.skillId == cloudSkill.skillId
                        },
                        selectedSkillIds = it.selectedSkillIds - item.id
                    )
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps viewModelScope cancellation working instead of turning it into
                // an error toast.
                throw e
            } catch (e: Exception) {
                // An exception with a null message fails with no toast.
                e.message?.let { CmpToastProvider.show(it, icon = CmpToastIcon.ERROR) }
            }
        }
    }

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

    fun copyCloudSkill(item: SkillActionUiItem) {
        val cloudSkill = item.cloudSkill ?: return
        clearLongPressedItem()
        viewModelScope.launch {
            try {
                val cloneResult = skillRepository.copyCloudSkill(
                    cloudSkillId = cloudSkill.skillId
                ) ?: error("Failed to copy cloud skill")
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

    fun getPageName(tab: SkillLibraryTab): String {
        if (isSelectionMode) {
            // In selection mode this page name replaces the tab-based one.
            return "\u6280\u80fd\u9009\u62e9\u5f39\u7a97"
        }
        return when (tab) {
            SkillLibraryTab.MyRobot -> "\u6280\u80fd\u5e93-\u5f53\u524d\u673a\u5668\u4eba"
            SkillLibraryTab.MyCloud -> "\u6280\u80fd\u5e93-\u6211\u7684\u4e91\u7aef"
        }
    }

    fun init(
        initialTab: SkillLibraryTab,
        currentAgentId: String?,
        isSelectionMode: Boolean
    ) {
        // Only the first call counts, and later calls with other arguments are ignored.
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

    fun createSkill(
        agentId: String,
        createFromCloud: Boolean,
        name: String,
        icon: String?,
        onSuccess: (EditedSkill) -> Unit
    ) {
        orchService.createOrch(agentId, name, icon) { orchId ->
            onSuccess(EditedSkill(orchId, agentId, createFromCloud, 0L, 0))
        }
    }

    fun copySkillToCloud(id: String) {
        // The upload guard is separate from the download job, so an upload can run while a
        // download is active.
        if (cloudSkillUploadJob?.isActive == true) return
        clearLongPressedItem()
        cloudSkillUploadJob = viewModelScope.launch { copySkillToCloudAsync(id) }
    }
}
