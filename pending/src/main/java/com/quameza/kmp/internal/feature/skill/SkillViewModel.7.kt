package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_downloading_toast
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_add_fail
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_add_remove_separator
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_add_success
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_remove_fail
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_remove_success
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.rpc.protobuf.internal.getString
import kotlin.text.getPluralString

class SkillViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(SkillUiState())

    private val _loadingUiItem = MutableStateFlow<LoadingUiItem?>(null)

    private val trackService = TrackService

    private var currentAgentId: String? = null

    /** 当前 agent 已链接的本地 skill id */
    private val linkedSkillIds = mutableSetOf<String>()

    // ── 链接逻辑 ──────────────────────────────────────────────────────────

    private var linkAgentsJob: Job? = null

    fun linkAgents(onComplete: () -> Unit) {
        // A second call while the previous run is still active is dropped, and its onComplete is
        // never invoked.
        if (linkAgentsJob?.isActive == true) return
        trackService.track(
        TrackingEventType.BUTTON_CLICK,
        pageName = "技能选择弹窗",
        properties = mapOf("button_name" to "确定")
    )
        linkAgentsJob = viewModelScope.launch {
        // Without an agent the coroutine ends here, and onComplete is not called.
        val agentId = currentAgentId ?: return@launch
        val state = _uiState.value
        val selectedSkillIds = state.selectedSkillIds
        val cloudItemsById = state.cloudItems.associateBy { it.id }

        // 选中的云端 skill 需下载后链接，其余为本地 skill
        val cloudSkills = selectedSkillIds.mapNotNull { cloudItemsById[it] }
        // Cloud ids are removed so only local ids are diffed. For example, selected {a, c1} with
        // cloud {c1} leaves local {a}.
        val localSelectedIds = selectedSkillIds - cloudItemsById.keys

        // With linked {a, b} and local {b, c}, this unlinks [a] and links [c]. Cloud skills never
        // enter this diff.
        val toUnlink = (linkedSkillIds - localSelectedIds).sorted()
        val toLink = (localSelectedIds - linkedSkillIds).sorted()

        // ===== 同步分阶段反馈：内层返回成功/失败判定，批量统计后一条 toast =====
        var totalAdded = 0
        var addFailSkills = 0
        var removedCount = 0
        var removeFailSkills = 0

        if (cloudSkills.isNotEmpty()) {
            // The loading item is shown only when a cloud download is pending.
            _loadingUiItem.value = LoadingUiItem(getString(Res.string.cloud_skill_downloading_toast), 0.7f)
        }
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
            // Cloud skills run after the local links, and their results are counted in the same
            // add totals.
            for (item in cloudSkills) {
                if (linkCloudSkill(item, agentId)) {
                    totalAdded++
                } else {
                    addFailSkills++
                }
            }
        } finally {
            // This runs in finally, so the loading item clears even if a call throws or the job is
            // cancelled.
            _loadingUiItem.value = null
        }

        // ===== 一条聚合 toast =====
        val messages = mutableListOf<String>()
        if (totalAdded > 0) messages.add(getPluralString(Res.plurals.skill_add_success, totalAdded, totalAdded))
        if (removedCount > 0) messages.add(getPluralString(Res.plurals.skill_remove_success, removedCount, removedCount))
        if (addFailSkills > 0) messages.add(getPluralString(Res.plurals.skill_add_fail, addFailSkills, addFailSkills))
        if (removeFailSkills > 0) messages.add(getPluralString(Res.plurals.skill_remove_fail, removeFailSkills, removeFailSkills))
        // If there is nothing to report, no toast is shown, but the caller is still completed.
        if (messages.isEmpty()) {
            onComplete()
            return@launch
        }
        // Only successes gives SUCCESS, a mix gives WARNING, and only failures gives ERROR.
        val type = when {
            totalAdded + removedCount > 0 && addFailSkills + removeFailSkills == 0 -> CmpToastIcon.SUCCESS
            totalAdded + removedCount > 0 && addFailSkills + removeFailSkills > 0 -> CmpToastIcon.WARNING
            addFailSkills + removeFailSkills > 0 -> CmpToastIcon.ERROR
            else -> null
        }
        CmpToastProvider.show(
        content = messages.joinToString(getString(Res.string.skill_add_remove_separator)),
        type = type, animationDuration = 500)
        onComplete()
        }
    }
}
