package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.manager.SkillSummary
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.checking_network
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_uploading_toast
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import com.quameza.kmp.api.feature.skill.data.model.SkillLocaleName
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import com.quameza.kmp.dependency.PickedImage
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

class SkillViewModel(
    private val robotService: RobotService,
    private val platformService: PlatformService,
    private val skillRepository: SkillRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SkillUiState())
    val uiState = _uiState.asStateFlow()
    private val _networkAvailable = MutableStateFlow(false)
    private val _loadingUiItem = MutableStateFlow<LoadingUiItem?>(null)
    val loadingUiItem = _loadingUiItem.asStateFlow()

    private var componentPlayStates: Map<String, SkillComponent> = emptyMap()

    private fun updateCloudBasicInfo(
        cloudSkill: CloudSkill,
        name: String,
        image: PickedImage?,
    ) {
        val language = platformService.getAppLanguage()
        // A null locale name tells the repository the name is unchanged for the current app
        // language.
        val localeName = if (name == cloudSkill.localeName.displayName(language)) {
            null
        } else if (language == "zh") {
            cloudSkill.localeName.copy(zhName = name)
        } else {
            cloudSkill.localeName.copy(name = name)
        }
        // Nothing changed: neither the name nor the image needs uploading
        if (localeName == null && image == null) return

        viewModelScope.launch {
            _loadingUiItem.value =
                LoadingUiItem(
                    title = getString(Res.string.cloud_skill_uploading_toast),
                    progress = 0.7f,
                )
            try {
                skillRepository.updateCloudSkillBasicInfo(
                    skill = cloudSkill,
                    localeName = localeName,
                    imageData = image?.bytes,
                    imageMimeType = image?.mimeType,
                )
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so a cancelled upload does not show an error toast.
                throw ex
            } catch (e: Exception) {
                e.message?.let {
                    CmpToastProvider.show(it)
                }
            } finally {
                // The loading item is cleared on success, failure and cancellation alike.
                _loadingUiItem.value = null
            }
        }
    }

    fun updateCloudSkill(cloudSkill: CloudSkill) {
        val summary = cloudSkill.toSkillSummary()
        val robotModel = robotService.getRobotModel()
        _uiState.update { s ->
            val item =
                s.cloudItems.firstOrNull {
                    // Items without a cloud skill never match and are kept as they are.
                    it.cloudSkill != null && it.cloudSkill.skillId == cloudSkill.skillId
                }?.updateSummary(summary, cloudSkill)
                    ?: summary.toCloudSkillActionUiItem(cloudSkill)
            s.copy(
                robotModel = robotModel,
                cloudItems = updatePlayStates(
                    actions =
                        s.cloudItems
                            .filterNot {
                                // Any earlier item for this skill is removed before the new one is
                                // added, so a skill appears at most once in the cloud list.
                                it.cloudSkill != null && it.cloudSkill.skillId == cloudSkill.skillId
                            }.plus(item),
                    changeType = "all_components",
                    changedPlayStates = componentPlayStates,
                ).sortedByCloudUpdateTime().sortedByRobotModelSupport(robotModel),
            )
        }
    }

    private fun updatePlayStates(
        actions: List<SkillActionUiItem>,
        changeType: String,
        changedPlayStates: Map<String, SkillComponent>,
    ): List<SkillActionUiItem> = actions.map { action ->
        val component = changedPlayStates[action.id.toSkillActionIdentity()]
        // A full snapshot resets every item missing from it to play state 0 with no selection
        // ring.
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

    private fun updateSkillComponentPlayStates(
        changeType: String,
        components: List<SkillComponent>,
    ) {
        val changedPlayStates =
            components.associateBy(
                keySelector = { it.id.toSkillActionIdentity() },
            )
        // The cache keeps the merged state of every component so cloud items rebuilt later can
        // recover it: a full snapshot replaces it, a delete removes keys, anything else overwrites
        // per key.
        componentPlayStates =
            when (changeType) {
                "all_components" -> changedPlayStates
                "delete_components" -> componentPlayStates - changedPlayStates.keys
                else -> componentPlayStates + changedPlayStates
            }
        // The lists receive only the changed entries, not the whole cache, because
        // updatePlayStates reads the change type to decide what an absent entry means.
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

    fun updateSkillSummary(skillSummary: SkillSummary) {
        val currentOfficial = _uiState.value.officialItems.toMutableList()
        val currentCustom = _uiState.value.customItems.toMutableList()
        val currentCloud = _uiState.value.cloudItems.toMutableList()
        // Only the first match in each list is updated; an id may be in more than one list.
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

    fun checkNetwork() {
        viewModelScope.launch {
            try {
                _loadingUiItem.value =
                    LoadingUiItem(
                        title = getString(Res.string.checking_network),
                        progress = 0f,
                    )
                delay(300L)
                _networkAvailable.value = platformService.isNetworkAvailable()
                // Returning here still runs the finally block, so the loading item is cleared.
                if (!_networkAvailable.value) return@launch
                loadCloudSkillItems()
            } finally {
                _loadingUiItem.value = null
            }
        }
    }

    fun clearLongPressedItem() {
        _uiState.update { s ->
            s.copy(longPressedItem = null)
        }
    }
}
