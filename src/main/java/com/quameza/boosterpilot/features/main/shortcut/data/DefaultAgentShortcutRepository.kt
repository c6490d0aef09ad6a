/*
 * Keeps one in-memory snapshot of the active agent's shortcut list and publishes it as a
 * StateFlow. Three paths change it: activateAgent selects or resets the cached agent, refresh
 * fetches the list on the IO dispatcher, and setSkillShortcut links a skill's shortcut through the
 * skill repository and then patches that entry locally. A shared request counter, plus agent id
 * and IP checks inside each update, make sure a fetch result is dropped if a newer refresh or
 * shortcut change has started or the active agent changed while it was in flight. setSkillShortcut
 * only patches a list that an earlier refresh has already loaded.
 */
package com.quameza.boosterpilot.features.main.shortcut.data

import booster.agent.manager.ShortcutBinding
import booster.agent.manager.SkillLinkAgentRequest
import booster.agent.manager.invoke

import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.fetchAgentShortcutWithRetry
import com.quameza.kmp.api.feature.skill.SkillRepository

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DefaultAgentShortcutRepository(
    private val skillRepository: SkillRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AgentShortcutRepository {
    /**
     * Every write goes through update, which compares and sets, so concurrent writers do not
     * silently overwrite each other.
     */
    private val _shortcutSnapshot = MutableStateFlow(AgentShortcutSnapshot())

    override val shortcutSnapshot: StateFlow<AgentShortcutSnapshot> = _shortcutSnapshot.asStateFlow()

    // Bumped on every refresh or shortcut change so that older refresh responses are not applied.
    private val latestRefreshRequestId = AtomicLong(0L)

    override fun activateAgent(
        agentId: String?,
        agentIp: String,
        clearCachedData: Boolean,
    ) {
        BLog.d(
            TAG,
            "activateAgent: agentId=$agentId, agentIp=$agentIp, clearCachedData=$clearCachedData",
        )
        val normalizedAgentId = agentId.orEmpty()
        // A null id becomes an empty string. If the snapshot holds agent a1 at IP X and the call
        // brings a1 at IP Y, the snapshot is replaced with a default one and the cached list is
        // lost. The same id and IP without clearCachedData keep the current snapshot and its list.
        _shortcutSnapshot.update { current ->
            if (clearCachedData || current.agentId != normalizedAgentId || current.agentIp != agentIp) {
                AgentShortcutSnapshot(
                    agentId = normalizedAgentId,
                    agentIp = agentIp,
                )
            } else {
                current
            }
        }
    }

    override suspend fun refresh(
        agentId: String?,
        agentIp: String,
    ): Boolean {
        val normalizedAgentId = agentId.orEmpty()
        // A null or blank id returns false without touching the snapshot or the counter.
        if (normalizedAgentId.isBlank()) {
            BLog.w(TAG, "refresh skipped: agentId=$agentId, agentIp=$agentIp")
            return false
        }
        // Makes the snapshot belong to this agent before fetching, so the agent check after the
        // fetch can pass. If the agent is already active, the cached list is kept.
        activateAgent(
            agentId = normalizedAgentId,
            agentIp = agentIp,
            clearCachedData = false,
        )
        // Taken before the fetch. Any later refresh or successful setSkillShortcut raises the
        // counter, which makes this response stale.
        val refreshRequestId = latestRefreshRequestId.incrementAndGet()
        val response =
            withContext(ioDispatcher) {
                BLog.d(
                    TAG,
                    "fetchAgentShortcutWithRetry request: agentId=$normalizedAgentId, agentIp=$agentIp",
                )
                fetchAgentShortcutWithRetry(
                    normalizedAgentId,
                    agentIp,
                )
            }
        BLog.d(
            TAG,
            "fetchAgentShortcutWithRetry response: agentId=$normalizedAgentId, agentIp=$agentIp, response=$response",
        )
        // A null response means the retrying fetch gave up, so the snapshot stays unchanged.
        if (response == null) {
            return false
        }

        var updated = false
        // For example, refresh holds id 5 and a setSkillShortcut raises the counter to 6
        // mid-fetch: 5 is not 6, so the list is discarded and false is returned even though the
        // fetch succeeded. update may rerun the lambda on contention, so updated reflects the last
        // run.
        _shortcutSnapshot.update { current ->
            if (
                refreshRequestId != latestRefreshRequestId.get() ||
                current.agentId != normalizedAgentId ||
                current.agentIp != agentIp
            ) {
                return@update current
            }
            updated = true
            current.copy(shortcutInfoList = response.shortcutList)
        }
        BLog.d(
            TAG,
            "refresh result: agentId=$normalizedAgentId, agentIp=$agentIp, updated=$updated, shortcutInfoList=${response.shortcutList}",
        )
        return updated
    }

    override suspend fun setSkillShortcut(
        agentId: String,
        agentIp: String,
        skillId: String,
        shortcut: List<String>,
    ): Boolean =
        withContext(ioDispatcher) {
            BLog.d(
                TAG,
                "setSkillShortcut: agentId=$agentId, agentIp=$agentIp, skillId=$skillId, shortcut=$shortcut",
            )
            try {
                val request =
                    SkillLinkAgentRequest {
                        this.skillId = skillId
                        this.agentId = agentId
                        this.shortcut =
                            ShortcutBinding {
                                this.shortcut = shortcut
                            }
                    }
                val response = skillRepository.linkAgent(request)
                BLog.d(TAG, "linkAgent response: $response")
                if (response == null) {
                    return@withContext false
                }

                // Raising the counter stops a refresh that started before the link from later
                // overwriting this local patch with a list fetched before the link.
                latestRefreshRequestId.incrementAndGet()
                var snapshotUpdated = false
                // Only entries whose id equals skillId are replaced, and a null list stays null.
                // snapshotUpdated is true whenever the agent matches, even if no entry matched.
                // The method still returns true for any non-null link response.
                _shortcutSnapshot.update { current ->
                    if (current.agentId != agentId || current.agentIp != agentIp) {
                        return@update current
                    }
                    snapshotUpdated = true
                    current.copy(
                        shortcutInfoList =
                            current.shortcutInfoList?.map { shortcutInfo ->
                                if (shortcutInfo?.id == skillId) {
                                    shortcutInfo.copy(
                                        shortcut = shortcut.toList(),
                                    )
                                } else {
                                    shortcutInfo
                                }
                            },
                    )
                }
                BLog.d(
                    TAG,
                    "setSkillShortcut result: agentId=$agentId, agentIp=$agentIp, skillId=$skillId, shortcut=$shortcut, snapshotUpdated=$snapshotUpdated",
                )
                true
            } catch (e: CancellationException) {
                BLog.d(
                    TAG,
                    "setSkillShortcut cancelled: agentId=$agentId, agentIp=$agentIp, skillId=$skillId, shortcut=$shortcut",
                )
                throw e
            } catch (e: Exception) {
                BLog.e(
                    TAG,
                    "setSkillShortcut failed: agentId=$agentId, agentIp=$agentIp, skillId=$skillId, shortcut=$shortcut",
                    e,
                )
                false
            }
        }

    companion object {
        private const val TAG = "AgentShortcutRepository"
    }
}
