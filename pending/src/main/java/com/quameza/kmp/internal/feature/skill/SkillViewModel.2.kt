package com.quameza.kmp.internal.feature.skill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.manager.SkillLinkAgentRequest
import booster.agent.manager.invoke
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.loading
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.dependency.OrchService
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import com.quameza.kmp.internal.net.socket.AgentWebSocket
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

class SkillViewModel(
    private val skillRepository: SkillRepository,
    private val platformService: PlatformService,
    private val robotService: RobotService,
    private val orchService: OrchService,
) : ViewModel() {
    companion object {
        private const val TAG = "SkillViewModel"
        /**
         * Agent id under which cloud skill components are requested.
         */
        private const val CLOUD_SKILL_CARD_TYPE = "__skill_cloud__"
    }

    private var agentWebSocket: AgentWebSocket? = null

    private val _uiState = MutableStateFlow(SkillUiState())
    private val _loadingUiItem = MutableStateFlow<LoadingUiItem?>(null)
    private val linkedSkillIds = mutableSetOf<String>()

    private fun loadAgentUiComponents(
        agentId: String,
        delay: Boolean = false,
    ) {
        viewModelScope.launch {
            if (delay) {
                _loadingUiItem.value = LoadingUiItem(getString(Res.string.loading))
            }
            agentWebSocket?.getUiComponent(agentId)
                ?.collect { response ->
                    updateSkillComponentPlayStates(response.data.componentsListType, response.data.componentsList)
                }
            // Runs only after the component flow completes; with no socket it clears at once.
            _loadingUiItem.value = null
        }
    }

    private suspend fun loadCloudSkillItems() {
        // Paging restarts from zero and a prior error is dropped before page 1 replaces the items.
        _uiState.update {
            it.copy(
                cloudCurrentPage = 0,
                cloudLoadError = false,
            )
        }
        val loadingItem = LoadingUiItem(getString(Res.string.cloud_skill_loading))
        _loadingUiItem.value = loadingItem
        loadCloudSkillPage(page = 1, replaceItems = true)
        loadAgentUiComponents(
            agentId = CLOUD_SKILL_CARD_TYPE,
        )
        // loadAgentUiComponents only launches and returns, so this clears after the page load, not
        // when components arrive.
        _loadingUiItem.value = null
    }

    private suspend fun linkCloudSkill(item: SkillActionUiItem, agentId: String): Boolean {
        val cloudSkill = item.cloudSkill ?: return false
        // A missing cloud skill or a failed install returns false without touching the agent.
        val skillId = downloadAndInstallCloudSkill(cloudSkill) ?: return false
        return linkAgent(skillId, agentId)
    }

    private suspend fun linkAgent(skillId: String, agentId: String): Boolean {
        try {
            val request = SkillLinkAgentRequest { this.skillId = skillId; this.agentId = agentId }
            val ref = skillRepository.linkAgent(request) ?: return false
            orchService.linkAgent(ref)
            // Recorded only after both the repository and the orchestrator link succeeded; a null
            // ref returns false before either.
            linkedSkillIds.add(skillId)
            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            platformService.loge(TAG, "Failed to link skill $skillId to agent")
        }
        return false
    }

    private fun handleAgentUiComponentsPush(componentsPush: AgentUiComponentsPush) {
        var nextLoading = _uiState.value.actionLoadingUiState
        for (component in componentsPush.componentsList) {
            val skillIdentity = toSkillActionIdentity(component.id)
            // Components whose id yields no identity are ignored.
            if (skillIdentity.isEmpty()) continue
            // A push for the skill being loaded ends the loading state unless its ring still loads
            if (nextLoading != null && nextLoading.skillIdentity == skillIdentity) {
                nextLoading = nextLoading.copy(hasReceivedPush = true)
                if (component.selectionRing?.isLoading != true) {
                    nextLoading = null
                }
            }
            // Any component with a loading ring replaces the tracked state, so the last loading
            // component in the list wins.
            if (component.selectionRing?.isLoading == true) {
                nextLoading = SkillActionLoadingUiState(skillIdentity, true)
            }
        }
        // Written once after the loop so collectors see only the final loading state of the push.
        _uiState.update { it.copy(actionLoadingUiState = nextLoading) }
        updateSkillComponentPlayStates(
            componentsListType = componentsPush.componentsListType,
            components = componentsPush.componentsList,
        )
    }

    private fun initWebsocket() {
        observeAgentToasts()
        agentWebSocket = AgentWebSocket.getOrCreate(robotService.getAgentIp())

        viewModelScope.launch {
            agentWebSocket?.messages?.collect { message ->
                when (message) {
                    is AgentEvent.AgentUiComponentsPush -> {
                        handleAgentUiComponentsPush(message.componentsPush)
                    }
                    else -> {}
                }
            }
        }

        viewModelScope.launch {
            agentWebSocket?.appEvents?.collect { message ->
                when (message) {
                    is AgentEvent.ConnectionStateChanged -> {
                        if (message.state is AgentWebSocketState.Connected) {
                            // Reloads on connect only if a request was cached; the state's agentId
                            // wins, then the cached "agentId", else an empty id.
                            cachedAgentUiComponentsRequest.takeIf { it.isNotEmpty() }?.let { cachedRequest ->
                                val agentId = message.state.agentId ?: cachedRequest["agentId"].orEmpty()
                                loadAgentUiComponents(
                                    agentId = agentId,
                                    delay = true,
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
