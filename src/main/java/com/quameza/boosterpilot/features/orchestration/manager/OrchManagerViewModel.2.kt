/*
 * Keeps the list of orchestrations shown to the UI, and the set of shortcut key combinations
 * already in use, in step with an agent reached at the current robot's IP. Each public action
 * launches a coroutine in viewModelScope, builds a request with buildOrchRequest and sends it with
 * requestOrchestration. On success it rewrites the local list; a failed result or a
 * non-cancellation exception shows a request-failed toast. Every local list change goes through
 * updateOrchList, which sorts the list, stamps the ip and agent id on each item, publishes it and
 * recomputes used shortcuts, merging skill-library shortcuts under a mutex. onResume waits until
 * the app agent id passes isNotBlankOnResume before fetching.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.features.main.shortcut.data.AgentShortcutRepository
import com.quameza.boosterpilot.features.orchestration.model.JointsRecord
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentManagerPbResult
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.google.protobuf.ByteString
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OrchManagerViewModel (
    private val robotSession: RobotSession,
    private val currentAgentSession: CurrentAgentSession,
    private val agentShortcutRepository: AgentShortcutRepository,
) : ViewModel() {
    internal val TAG = "OrchManagerViewModel"

    // 获取最新动作列表
    val orchList = MutableStateFlow(OrchListUiData())
    /**
     * With the default arguments it has no replay or buffer, so collectors only see values emitted
     * while they are subscribed.
     */
    val newOrch = MutableSharedFlow<OrchInfo>()

    /**
     * Each inner list is one shortcut combination, such as LB plus RIGHT. updateOrchList writes it
     * twice: first from the orchestrations alone, then again after merging in the skill library.
     */
    private val _usedShortCut = MutableStateFlow<List<List<String>>>(emptyList())
    val usedShortCut: StateFlow<List<List<String>>> = _usedShortCut.asStateFlow()

    /**
     * Falls back to an empty string when no robot is selected, so requests and repository calls
     * still receive a non-null ip.
     */
    private val agentIp: String
        get() = robotSession.currentRobot?.getAgentIp() ?: ""

    private val currentAgentId: String
        get() = currentAgentSession.orchestrationAgentId

    /**
     * Differs from currentAgentId: the orchestration agent id is the default for requests, while
     * this app agent id is stamped on items and passed to the shortcut repository.
     */
    private val currentAppAgentId: String
        get() = currentAgentSession.currentAgentId.value

    /**
     * Held so that a repeated onResume can cancel the previous wait, leaving at most one pending
     * resume fetch.
     */
    private var resumeRefreshJob: Job? = null

    /**
     * Serialises the shortcut merge in updateOrchList, so two overlapping list updates run their
     * repository refresh and write one after the other.
     */
    private val mutex = Mutex()

    fun onResume() {
        resumeRefreshJob?.cancel()
        resumeRefreshJob = viewModelScope.launch {
            // StateFlow hands first its current value at once, so this returns immediately when
            // the id already qualifies and otherwise suspends until it does.
            currentAgentSession.currentAgentId
                .first { isNotBlankOnResume(it) }
            getAllOrchs()
        }
    }

    /**
     * 获取动作列表
     */
    fun getAllOrchs() {
        viewModelScope.launch { runGetAllOrchs() }
    }

    /**
     * 复制某动作
     */
    fun orchDuplicate(orchId: String, activated: Boolean = false) {
        viewModelScope.launch {
            try {
                val result = requestOrchestration(buildOrchRequest {
                    it.setOrchDuplicate(
                        BoosterAgentApi.OrchDuplicateRequest.newBuilder().setOrchId(orchId).build()
                    )
                })
                if (result.isSuccess) {
                    result.response?.let { response ->
                        val orch = AgentManagerOrchestrationMapper.getSingleOrch(response)
                        if (orch != null) {
                            // The copy is added before activation because orchSetActivated updates
                            // the list by id; without it no item would match and the activation
                            // state would never show.
                            addNewOrch(orch)
                            if (activated) {
                                orchSetActivated(orch, true)
                            }
                        }
                    }
                } else {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    /**
     * 保存数据到图标动作
     */
    fun orchSetIcon(orchId: String, iconBytes: ByteArray, agentId: String = currentAgentId) {
        viewModelScope.launch {
            try {
                val result = requestOrchestration(buildOrchRequest(agentId) {
                    it.setOrchSetIcon(
                        BoosterAgentApi.OrchSetIconRequest.newBuilder().setOrchId(orchId)
                            .setContent(ByteString.copyFrom(iconBytes)).build()
                    )
                })
                if (result.isSuccess) {
                    result.response?.let { response ->
                        val orch = AgentManagerOrchestrationMapper.getSingleOrch(response)
                        if (orch != null) {
                            // Swaps in the server's version of the matching item; items with other
                            // ids are kept as they are.
                            val newList = orchList.value.list.map {
                                if (it.id == orch.id) {
                                    orch
                                } else {
                                    it
                                }
                            }
                            updateOrchList(newList, false)
                        }
                    }
                } else {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    /**
     * 设置快捷键
     */
    fun orchSetShortcut(orchId: String, shortcut: List<String>) {
        // When this API state flag is set, the shortcut is stored through the shortcut repository;
        // otherwise it goes through the orchestration call.
        val isCompatMode = currentAgentSession.agentManagerApiState.value
            .supportsSkillLibraryAgentId
        if (isCompatMode)
            setSkillActionShortcut(orchId, shortcut)
        else
            viewModelScope.launch {
                runOrchSetShortcut(orchId, shortcut)
            }
    }

    /**
     * 设置动作名称
     */
    fun orchSetName(orchId: String, name: String, agentId: String = currentAgentId) {
        viewModelScope.launch { runOrchSetName(orchId, name, agentId) }
    }


    /**
     * 获取动作某轨道帧数据
     */
    fun orchGetTrackData(orchId: String, trackId: String) {
        viewModelScope.launch {
            try {
                val result = requestOrchestration(buildOrchRequest {
                    it.setOrchGetTrackData(
                        BoosterAgentApi.OrchGetTrackDataRequest.newBuilder().setOrchId(orchId).setTrackId(trackId)
                            .build()
                    )
                })
                // Only failure is acted on here; nothing from the response is written to the list.
                if (!result.isSuccess) {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    /**
     * 设置动作激活状态
     */
    fun orchSetActivated(orch: OrchInfo, activated: Boolean, agentId: String = currentAgentId) {
        viewModelScope.launch {
            // Set on the passed instance before the request, so the UI can show a pending state
            // while the call is in flight.
            orch.isActivating = true
            var newActivated = activated
            try {
                val result = requestOrchestration(buildOrchRequest(agentId) {
                    it.setOrchSetActivated(
                        BoosterAgentApi.OrchSetActivatedRequest.newBuilder().setOrchId(orch.id)
                            .setActivated(activated).build()
                    )
                })
                if (!result.isSuccess) {
                    CommonToast.show(R.string.request_failed)
                    // On failure the stored state becomes the opposite of the request: asking for
                    // true that fails leaves activated false.
                    newActivated = !activated
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
                newActivated = !activated
            }

            val newList = orchList.value.list.map {
                if (it.id == orch.id) {
                    // The matching item is copied, not changed in place, so the instance in the
                    // previous list keeps its old values. The pending flag is cleared whatever the
                    // outcome.
                    it.copy().apply {
                        this.isActivating = false
                        this.activated = newActivated
                    }
                } else {
                    it
                }
            }
            updateOrchList(newList, false)
        }
    }

    /**
     * 删除动作
     */
    fun orchDelete(orchId: String, agentId: String = currentAgentId) {
        viewModelScope.launch { runOrchDelete(agentId, orchId) }
    }

    /**
     * 保存动作空间帧数据到指定轨道
     */
    fun orchSetTrackData(orchId: String, trackId: String, trackType: Int, content: List<JointsRecord>) {
        viewModelScope.launch {
            try {
                // The Int track type is converted by the mapper, and the joint records are
                // serialised into track content before sending.
                val request = buildOrchRequest { builder ->
                    builder.orchSetTrackData = BoosterAgentApi.OrchSetTrackDataRequest.newBuilder()
                        .setOrchId(orchId)
                        .setTrackId(trackId)
                        .setTrackType(AgentManagerOrchestrationMapper.toAgentTrackType(trackType))
                        .setContent(AgentManagerOrchestrationMapper.buildTrackContentFromJointsRecords(content))
                        .build()
                }

                val result = requestOrchestration(request)

                if (!result.isSuccess) {
                    CommonToast.show(R.string.request_failed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    /**
     * 创建动作
     */
    fun createOrch(name: String, iconBytes: ByteArray?, agentId: String = currentAgentId) {
        // Unlike the other actions, this runs on Dispatchers.IO rather than the ViewModel's
        // default dispatcher.
        viewModelScope.launch(Dispatchers.IO) {

            runCreateOrch(agentId, name, iconBytes)
        }
    }

    /**
     * Builds nine sample OrchInfo entries into a local list, three of them carrying the shortcut
     * LB plus RIGHT.
     */
    fun test() {
        var infoVal = ArrayList<OrchInfo>()
        var info = OrchInfo("11231", "t动作112", "", 0, false, mutableListOf("LB", "RIGHT"))
        infoVal.add(info)
        var info2 = OrchInfo("11122", "t动作112", "", 0, true)
        infoVal.add(info2)
        var info3 = OrchInfo("1113", "t动作112")
        infoVal.add(info3)
        var info4 = OrchInfo("1114", "动作112", "", 0, false, mutableListOf("LB", "RIGHT"))
        infoVal.add(info4)
        var info5 = OrchInfo("1115", "动作112")
        infoVal.add(info5)
        var info6 = OrchInfo("1116", "动作112")
        infoVal.add(info6)
        var info7 = OrchInfo("1117", "动作112")
        infoVal.add(info7)
        var info8 = OrchInfo("1118", "动作112", "", 0, false, mutableListOf("LB", "RIGHT"))
        infoVal.add(info8)
        var info9 = OrchInfo("1119", "动作112")
        infoVal.add(info9)
    }

    private fun setSkillActionShortcut(
        orchId: String,
        shortcutList: List<String>,
    ) {
        viewModelScope.launch {
            try {
                // A false return means the repository did not store the shortcut; the list is then
                // left untouched.
                val shortcutRefreshed = agentShortcutRepository.setSkillShortcut(
                    agentId = currentAppAgentId,
                    agentIp = agentIp,
                    skillId = orchId,
                    shortcut = shortcutList,
                )
                if (!shortcutRefreshed) {
                    CommonToast.show(R.string.request_failed)
                    return@launch
                }

                val refreshedList = orchList.value.list.map { item ->
                    if (item.id == orchId) {
                        // The new shortcut is written into the item so that updateOrchList
                        // recomputes usedShortCut from it.
                        item.copy(shortcut = shortcutList)
                    } else {
                        item
                    }
                }
                updateOrchList(refreshedList, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "setSkillActionShortcut failed", e)
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    internal fun addNewOrch(orchInfo: OrchInfo) {
        val newList = orchList.value.list.toMutableList()
        // Prepending only matters for ties, because updateOrchList re-sorts by create time;
        // scrollToTop is true so the UI jumps to the head.
        newList.add(0, orchInfo)
        updateOrchList(newList, true)
    }

    internal fun deleteOrch(orchId: String) {
        orchList.value.list.toMutableList().apply {
            // If no id matches, the list is unchanged but is still republished.
            removeIf { it.id == orchId }
            updateOrchList(this, false)
        }
    }

    /**
     * The default agentId is read at each call, so it follows the session's current orchestration
     * agent.
     */
    internal fun buildOrchRequest(
        agentId: String = currentAgentId,
        buildAgentReq: (BoosterAgentApi.AgentOrchestrationRequest.Builder) -> Unit,
    ) = AgentManagerOrchestrationMapper
        .buildRequest(agentId, buildAgentReq)

    internal suspend fun requestOrchestration(
        agentRequest: BoosterAgentManager.OrchestrationOperationRequest,
    ): AgentManagerPbResult<BoosterAgentManager.OrchestrationOperationResponse> {
        // The request is sent to agentIp under the orchestration API id, and the reply is decoded
        // into OrchestrationOperationResponse.
        return AgentManagerSocketCompatClient.request(
            ip = agentIp,
            apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
            requestBody = agentRequest,
            responseClass = BoosterAgentManager.OrchestrationOperationResponse::class.java,
            8000,
        )
    }

    internal fun updateOrchList(orchList: List<OrchInfo>, scrollToTop: Boolean) {
        // Order comes only from create_time, newest first. A prepended or edited item lands
        // wherever its timestamp puts it.
        val sortedOrchList = orchList.sortedWith(DescendingByCreateTime())

        val tempShortcut: MutableList<List<String>> = mutableListOf()
        for (item in sortedOrchList) {
            // Items are changed in place, so every published item carries the ip and app agent id
            // that were current when the list was last updated.
            item.ip = agentIp
            item.agentId = currentAppAgentId
            if (item.shortcut.isNotEmpty())
                tempShortcut.add(item.shortcut)
        }

        // Published at once so the UI has the orchestration shortcuts before the slower
        // skill-library merge finishes.
        _usedShortCut.value = tempShortcut.map { it.toList() }

        // 合并技能库中已占用的快捷键
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                val newShortcut = tempShortcut.toMutableList()
                // If the refresh fails, only the orchestration shortcuts are published, dropping
                // any skill shortcuts that an earlier merge added.
                if (!agentShortcutRepository.refresh(currentAppAgentId, agentIp)) {
                    _usedShortCut.value = newShortcut.map { it.toList() }
                    return@withLock
                }
                // Null entries and empty shortcuts are dropped, and any skill shortcut equal to an
                // orchestration shortcut is skipped. For example, orchestration [[LB,RIGHT]] with
                // skills [[LB,RIGHT],[A]] gives [[LB,RIGHT],[A]].
                val skillShortcutList = agentShortcutRepository.shortcutSnapshot.value
                    .shortcutInfoList
                    ?.filterNotNull()
                    ?.mapNotNull { info ->
                        info.shortcut?.takeIf { it.isNotEmpty() }
                    }
                    ?.filter { shortcut ->
                        newShortcut.none { it == shortcut }
                    }

                if (skillShortcutList?.any() == true) {
                    newShortcut.addAll(skillShortcutList)
                }

                _usedShortCut.value = newShortcut.map { it.toList() }
            }
        }
        // Assigned after the merge is launched; the merge runs on IO, so usedShortCut may be
        // updated after this list is published.
        this.orchList.value = OrchListUiData(sortedOrchList, scrollToTop)
    }

}
