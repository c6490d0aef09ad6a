package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import booster.agent.common.LocaleString
import booster.agent.common.invoke
import booster.agent.manager.SkillSummary
import booster.agent.manager.SkillUnlinkAgentRequest
import booster.agent.manager.Toast
import booster.agent.manager.ToastLevel
import booster.agent.manager.ToastPosition
import booster.agent.manager.invoke
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastPosition
import com.quameza.kmp.dependency.OrchService
import com.quameza.kmp.dependency.PlatformService

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class SkillViewModel(
    private val skillRepository: SkillRepository,
    private val platformService: PlatformService,
    private val orchService: OrchService,
) : ViewModel() {
    val _uiState = MutableStateFlow(SkillUiState())
    private val linkedSkillIds = mutableSetOf<String>()
    /**
     * replay = 1 gives a late collector the last toast; up to 8 more can be buffered before
     * emitters suspend.
     */
    private val agentToastEvents = MutableSharedFlow<Toast>(replay = 1, extraBufferCapacity = 8)
    val pushJson =
        Json {
            // Tolerates extra fields in pushed payloads; with explicitNulls off, absent nullable
            // fields decode as null and nulls are omitted on encode.
            ignoreUnknownKeys = true
            explicitNulls = false
        }

    private fun observeAgentToasts() {
        viewModelScope.launch {
            agentToastEvents.collect(AgentToastCollector)
        }
    }

    // region Cloud Skill Updates

    private fun observeUpdatedCloudSkills() {
        viewModelScope.launch {
            skillRepository.updatedCloudSkills.collect(
                collector = UpdatedCloudSkillCollector(this@SkillViewModel),
            )
        }
    }
    // endregion

    fun refreshTab(
        tab: SkillLibraryTab,
        scrollToCustomSection: Boolean = false,
    ) {
        // The old scroll target is cleared first and only set again after loading, so a stale
        // target is never applied to the new tab's content.
        _uiState.update { it.copy(currentTab = tab, pendingScrollTarget = null) }
        viewModelScope.launch {
            when (tab) {
                SkillLibraryTab.ALL_SKILLS -> {
                    // A scroll request on ALL_SKILLS reuses the loaded items and only scrolls.
                    if (!scrollToCustomSection) {
                        loadAllItems()
                    }
                }
                SkillLibraryTab.MY_SKILLS -> loadMySkills()
                else -> loadLibrary()
            }
            if (scrollToCustomSection) {
                _uiState.update { it.copy(pendingScrollTarget = SCROLL_TARGET_CUSTOM_SECTION) }
            }
        }
    }

    // region Library Loading

    private fun sortedByCloudUpdateTime(items: List<SkillActionUiItem>): List<SkillActionUiItem> =
        items.sortedWith(CloudUpdateTimeDescending)
    // endregion

    // region Helpers

    // Items that don't support the robot model come first, supported ones after.
    private fun sortedByRobotModelSupport(
        items: List<SkillActionUiItem>,
        robotModel: String,
    ): List<SkillActionUiItem> {
        val (supportedItems, unsupportedItems) = items.partition { item ->
            supportsRobotModel(item.summary, robotModel)
        }
        return unsupportedItems + supportedItems
    }
    // endregion

    // region Skill Actions

    fun startSkillActionLoading(skillId: String) {
        val identity = skillId.toSkillActionIdentity()
        val currentLoading = _uiState.value.actionLoadingUiState
        // Skips the state update when this identity is already marked loading.
        if (currentLoading != SkillActionLoadingUiState(identity)) {
            _uiState.update { it.copy(actionLoadingUiState = SkillActionLoadingUiState(identity)) }
        }
    }
    // endregion

    // region Toast

    private fun toAgentToastUiItem(
        toast: Toast,
        language: String,
    ): AgentToastUiItem? {
        val message = getLocaleName(toast.message, language)
        // A message that resolves blank for the language produces no toast.
        if (message.isBlank()) return null

        val position =
            when (toast.position) {
                // Unknown or unrecognized positions fall back to center.
                ToastPosition.CENTER,
                ToastPosition.UNKNOWN,
                is ToastPosition.UNRECOGNIZED,
                -> CmpToastPosition.CENTER
                ToastPosition.TOP -> CmpToastPosition.TOP
                ToastPosition.BOTTOM -> CmpToastPosition.BOTTOM
            }
        val icon =
            when (toast.level) {
                ToastLevel.SUCCESS -> CmpToastIcon.SUCCESS
                ToastLevel.WARNING -> CmpToastIcon.WARNING
                ToastLevel.ERROR -> CmpToastIcon.ERROR
                // Info and unknown levels show no icon.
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

    private fun CloudSkill.toSkillSummary(): SkillSummary =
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
                    // The cloud description is not localized, so the same text fills both
                    // languages; null becomes empty.
                    en = this@toSkillSummary.description ?: ""
                    zh = this@toSkillSummary.description ?: ""
                }
            // A missing version maps to revision 0.
            revision = version ?: 0
            iconName = iconUrl ?: ""
            supportedModels = robotModels
        }
    // endregion

    // region Unlink Agent

    private suspend fun unlinkAgent(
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
            // A null response counts as failure. Only after the repository call succeeds are the
            // orchestrator and the local linked set updated, so local state never drops a link the
            // backend still holds.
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
}
