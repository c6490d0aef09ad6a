package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.manager.CloudSkillDownloadMode
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_download_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_switch
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_play_switch_walk_mode_tip
import com.quameza.kmp.api.feature.skill.CloudSkillDownloadResult
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import com.quameza.kmp.dependency.PickedImage
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.net.socket.AgentWebSocket
import com.quameza.kmp.internal.util.RobotType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

class SkillViewModel(
    private val skillRepository: SkillRepository,
    private val platformService: PlatformService,
    private val robotService: RobotService,
    private val trackService: TrackService,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SkillUiState())
    private val _loadingUiItem = MutableStateFlow<LoadingUiItem?>(null)
    private var cloudSkillDownloadJob: Job? = null
    private var agentWebSocket: AgentWebSocket? = null

    fun loadNextCloudSkillPage() {
        val currentState = _uiState.value
        // Only the MyCloud tab pages; this skips the call while a page is already loading or the
        // last page was reached, so one scroll can't queue duplicate requests.
        if (currentState.selectedTab != SkillLibraryTab.MyCloud || currentState.isCloudLoadingMore || currentState.endReached) {
            return
        }
        viewModelScope.launch {
            try {
                // Reads cloudPage inside the coroutine, so the next page is the current page plus
                // one; replaceItems = false appends to the list.
                loadCloudSkillPage(page = _uiState.value.cloudPage + 1, replaceItems = false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                platformService.loge("SkillViewModel", "Failed to load next cloud skill page: ${e.message}")
            }
        }
    }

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

    fun playCloudSkill(item: SkillActionUiItem, onJumpRobotMainPage: () -> Unit) {
        val cloudSkill = item.cloudSkill ?: return
        val activeJob = cloudSkillDownloadJob
        // Only one cloud download runs at a time; a second tap while one is active is ignored.
        if (activeJob?.isActive == true) {
            return
        }
        clearLongPressedItem()
        cloudSkillDownloadJob = viewModelScope.launch {
            // This returns before the try block, so no loading state is set and the finally
            // cleanup does not run here.
            if (robotService.getCurrentRobotMode() in arrayOf(0, 1)) {
                CmpToastProvider.show(
                    message = getString(Res.string.skill_play_switch_walk_mode_tip),
                    icon = CmpToastIcon.WARNING,
                    buttonText = getString(Res.string.go_switch),
                    onButtonClick = onJumpRobotMainPage,
                )
                return@launch
            }
            try {
                _loadingUiItem.value =
                    LoadingUiItem(getString(Res.string.cloud_skill_download_loading), width = 0.7f)
                startSkillActionLoading(getId(item))
                when (val result = skillRepository.downloadCloudSkill(
                    cloudSkill = cloudSkill,
                    downloadMode = CloudSkillDownloadMode.PLAY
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
                clearSkillActionLoadingIfNoPush(getId(item))
            }
        }
    }

    fun playSkill(id: String, onJumpRobotMainPage: () -> Unit) {
        viewModelScope.launch {
            playSkillCoroutine(id, onJumpRobotMainPage)
        }
    }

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

    fun supportOrchestration(robotType: RobotType): Boolean {
        // Only T1 and K1 return true.
        return robotType == RobotType.T1 || robotType == RobotType.K1
    }

    fun toggleSkillSelection(skillId: String) {
        // Compare-and-set loop: if another update changed the state between the read and the
        // write, it rereads and reapplies the toggle.
        while (true) {
            val currentState = _uiState.value
            val selectedSkillIds = currentState.selectedSkillIds.toMutableSet()
            // add returns false when the id is already selected, which turns the call into a
            // deselect.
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

    fun updateBasicInfo(item: SkillActionUiItem, name: String, image: PickedImage?) {
        // Cloud items always return here, even with no cloudSkill, so they never reach the local
        // update path.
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

    companion object

}
