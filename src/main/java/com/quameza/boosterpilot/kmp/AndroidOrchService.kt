/*
 * Bridges orchestration calls from the shared dependency interface to the Android side. Creating
 * an orch resolves OrchRepository from the active robot connection scope on every call and runs
 * the create request on a background coroutine. Link, unlink and basic-info changes are not
 * applied here. They are published as OrchOperation values on orchOperation, and whatever collects
 * that flow must act on them.
 */
package com.quameza.boosterpilot.kmp

import booster.agent.manager.SkillAgentRefSummary
import booster.agent.manager.SkillSummary
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.orchestration.repo.OrchRepository
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.dependency.OrchService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

class AndroidOrchService : OrchService, KoinComponent {

    companion object {
        private const val TAG = "AndroidOrchService"
    }

    /**
     * The unlimited extra buffer means tryEmit never fails for lack of space, so the
     * non-suspending interface methods can publish. There is no replay, so values emitted while
     * nothing is collecting are lost.
     */
    private val _orchOperation = MutableSharedFlow<OrchOperation>(extraBufferCapacity = Channel.UNLIMITED)
    val orchOperation: SharedFlow<OrchOperation> = _orchOperation.asSharedFlow()
    /**
     * SupervisorJob keeps one failed create coroutine from cancelling the scope or later launches,
     * and the work runs on the IO dispatcher.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Resolved from Koin on first use, with synchronized lazy initialization so concurrent first
     * calls share one instance.
     */
    private val robotConnectionScopeManager by inject<RobotConnectionScopeManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun createOrch(agentId: String, name: String, base64Image: String?, onCreate: (String) -> Unit) {
        BLog.d(TAG, "createOrch  agentId = $agentId")
        // If resolving the repository throws, the failure is only logged and onCreate is never
        // called.
        runCatching {
            // The repository lives in the active robot connection scope
            robotConnectionScopeManager.withActiveScope { scope ->
                scope.get<OrchRepository>()
            }
        }.onSuccess { orchRepository ->
            serviceScope.launch {
                val orchId = orchRepository.orchCreate(
                    agentId = agentId,
                    name = name,
                    base64Image = base64Image
                )
                // A null id leaves the callback uncalled, so the caller gets no failure signal.
                // When it is called, onCreate runs on an IO thread, not on the caller's thread.
                if (orchId != null) {
                    onCreate(orchId)
                }
            }
        }.onFailure { throwable ->
            BLog.e(TAG, "createOrch failed: OrchRepository is not ready", throwable)
        }
    }

    override fun linkAgent(skillAgentRefSummary: SkillAgentRefSummary) {
        _orchOperation.tryEmit(OrchOperation.LinkAgent(skillAgentRefSummary))
    }

    override fun unlinkAgent(skillId: String) {
        _orchOperation.tryEmit(OrchOperation.UnlinkAgent(skillId))
    }

    override fun updateBasicInfo(skillSummary: SkillSummary) {
        _orchOperation.tryEmit(OrchOperation.UpdateBasicInfo(skillSummary))
    }


    /**
     * Payloads published on orchOperation, one subtype per kind of change.
     */
    sealed class OrchOperation {
        data class LinkAgent(val skillAgentRefSummary: SkillAgentRefSummary) : OrchOperation()
        data class UnlinkAgent(val skillId: String) : OrchOperation()
        data class UpdateBasicInfo(val skillSummary: SkillSummary) : OrchOperation()
        data class CreateOrch(
            val name: String, val base64Image: String?, val onCreate: (String) -> Unit,
        ) : OrchOperation()
    }

}
