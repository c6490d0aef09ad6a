package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import booster.agent.manager.SkillListRequest
import booster.agent.manager.SkillSummary
import booster.agent.manager.invoke
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_loading
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.jetbrains.compose.resources.getString

class SkillViewModel(
    private val skillRepository: SkillRepository,
    private val platformService: PlatformService,
    private val robotService: RobotService,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SkillUiState())
    private val _loadingUiItem = MutableStateFlow<LoadingUiItem?>(null)
    private val initializedSelectionSkillIds = mutableSetOf<String>()
    private val linkedSkillIds = mutableSetOf<String>()
    private val defaultSkillIds = mutableSetOf<String>()
    private var currentAgentId: String? = null
    private var componentPlayStates: Map<String, SkillComponent> = emptyMap()

    private suspend fun loadCloudSkillPage(page: Int, replaceItems: Boolean) {
        // A second call while a page is still loading returns without fetching. The flag is
        // cleared in the finally block, so early returns and failures also release it.
        if (_uiState.value.isCloudLoadingMore) return
        _uiState.update { it.copy(isCloudLoadingMore = true) }
        try {
            val result = skillRepository.getCloudSkills(page = page, pageSize = CloudSkillPageSize)
            if (result == null) {
                // A failed fetch empties the tab only on a replacing load. Otherwise the already
                // loaded pages stay visible.
                if (replaceItems) {
                    clearTabItems(SkillLibraryTab.MyCloud)
                }
                return
            }

            // Existing items are reused by id so that updateSummary keeps their local state.
            val cloudItemsById = _uiState.value.cloudItems.associateBy(::getId)
            val nextUiItems = result.list.map { skill ->
                val summary = skill.toSkillSummary()
                cloudItemsById[summary.id]
                    ?.updateSummary(summary, skill)
                    ?: summary.toCloudSkillActionUiItem(skill)
            }
            val mergedCloudItems = if (replaceItems) {
                nextUiItems
            } else {
                (nextUiItems + _uiState.value.cloudItems).distinctBy(::getId)
            }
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
                    isCloudLastPage = pagination.page >= pagination.totalPages,
                    selectedSkillIds = mergeInitialSelection(sortedCloudItems.map { uiItem -> uiItem.summary }),
                )
            }
        } catch (error: Exception) {
            // The exception is logged and not rethrown, so the UI state keeps its previous items.
            platformService.loge(TAG, error.toString())
        } finally {
            _uiState.update { it.copy(isCloudLoadingMore = false) }
        }
    }

    private suspend fun loadRobotSkillItems() {
        _loadingUiItem.value = LoadingUiItem(
            title = getString(Res.string.cloud_skill_loading)
        )
        val summaries = loadSkillItems("all")
        loadAgentUiComponents(SkillAgentId)
        val robotModel = robotService.getRobotModel()
        val initialOfficialItems = _uiState.value.officialItems
        val localUiItemsById = (_uiState.value.customItems + initialOfficialItems).associateBy(::getId)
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

    private suspend fun loadSkillItems(origin: String): List<SkillSummary> {
        val request = SkillListRequest {
            this.origin = origin
            includeRefs = true
        }
        val response = skillRepository.getSkillList(request)
        // A null response counts as no skills.
        return response?.skills.orEmpty()
    }

    // Selects skills linked to the current agent, only the first time each skill is seen.
    private fun mergeInitialSelection(skills: List<SkillSummary>): Set<String> {
        // With no agent set, the selection is unchanged and no skill is marked as seen. Those
        // skills are evaluated again once an agent id exists.
        val agentId = currentAgentId ?: return _uiState.value.selectedSkillIds
        val nextSelectedSkillIds = _uiState.value.selectedSkillIds.toMutableSet()
        skills.forEach { skill ->
            val isInitializedSkill = initializedSelectionSkillIds.add(skill.id)
            if (!isInitializedSkill) return@forEach

            // Only the first ref matching the current agent decides whether the skill is a
            // default.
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

}

private const val TAG = "SkillViewModel"
private const val CloudSkillPageSize = 30
private const val SkillAgentId = "__skill_library__"
