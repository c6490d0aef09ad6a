/*
 * Renders the grid cell at a given index, choosing one of three composables by the kind of item
 * found there. It reads the shared State holders during composition, so a cell recomposes when the
 * switch state, progress map or robot type changes. The switch states drive the active highlight
 * and the bounce motion of installed agents. Callbacks are wrapped in remember so each cell gets a
 * stable lambda across recompositions.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.quameza.kmp.internal.util.RobotType

/**
 * [AgentManagerComposeRoute] 中 LazyGrid `items` 的 itemContent 主体。
 */
private class AgentManagerItemContent(
    private val items: List<AgentItem>,
    private val hideActiveRingDuringSwitch: Boolean,
    private val menuOpenAgentId: String?,
    private val bounceOffset: Animatable<Float, AnimationVector1D>,
    private val viewModel: AgentManagerViewModel,
    private val robotTypeState: State<RobotType>,
    private val menuOpenExplore: Boolean,
    private val switchingAgentIdState: State<String?>,
    private val switchStateState: State<AgentManagerViewModel.AgentSwitchState>,
    private val pendingFinishAfterSwitchState: MutableState<Boolean>,
    private val switchTargetRememberedState: MutableState<String?>,
    private val revealAnchors: SnapshotStateMap<String, AnchorBounds>,
    private val popupMenuState: MutableState<String?>,
    private val progressMapState: State<Map<String, Int>>,
) {
    @Composable operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be within items. A missing index throws instead of falling back.
        val item = items[index]
        when (item) {
            is AgentItem.InstalledAgent -> {
                // Only the agent whose id matches the switching id, while the state is still
                // SWITCH_BEGIN, counts as switching. The others keep motion None.
                val switching = switchingAgentIdState.value
                val isSwitchingThisAgent = switching == item.appAgent.id &&
                    switchStateState.value == AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN
                // Example: if the item is active, pendingFinish is false and
                // hideActiveRingDuringSwitch is false, the cell shows active. If pendingFinish is
                // true, only the item whose id equals switchTarget shows active, and the
                // previously active one does not.
                val pendingFinish = pendingFinishAfterSwitchState.value
                val switchTarget = switchTargetRememberedState.value
                // 切换期间不显示原 active 高亮；pendingFinish 时仅高亮切换目标
                val showAsActive = (item.appAgent.isActive && !pendingFinish && !hideActiveRingDuringSwitch) ||
                    (pendingFinish && switchTarget == item.appAgent.id)
                AgentInstalledComposeItem(
                    appAgent = item.appAgent,
                    robotType = robotTypeState.value,
                    isMenuOpen = menuOpenAgentId == item.appAgent.id,
                    showAsActiveAgent = showAsActive,
                    onRevealAnchorShown = remember { revealAnchors.revealAnchorsShown() },
                    onRevealAnchorHidden = remember { revealAnchors.revealAnchorsHidden() },
                    onSwitchAgent = remember(viewModel, item) { viewModel.agentSwitchAction(item) },
                    onShowMenu = remember(item) { item.agentPopupMenuAction(popupMenuState) },
                    motion = if (isSwitchingThisAgent)
                        AgentGridIconMotion.Bouncing
                    else
                        AgentGridIconMotion.None,
                    motionPhase = if (isSwitchingThisAgent) {
                        // The current animated offset is read during composition, so each
                        // animation frame recomposes this cell while it bounces.
                        bounceOffset.value
                    } else {
                        // A cell that is not switching gets phase 0, which keeps it at rest.
                        0f
                    },
                )
            }

            is AgentItem.InstallingAgent -> {
                // 从 progressMap 获取实时进度，若无则使用 item 中的初始值
                val realtimeProgress = progressMapState.value[item.jobId]
                // A jobId that is absent from the map, such as before the first progress update,
                // falls back to the progress stored on the item.
                val progress = realtimeProgress ?: item.progress

                AgentInstallingComposeItem(
                    item = item,
                    progress = progress,
                    onRetry = remember(viewModel, item, robotTypeState) {
                        {
                            // robotTypeState.value is read at click time rather than when the
                            // lambda is created, so a retry uses the current robot type.
                            viewModel.retryInstallAgent(robotTypeState.value, item.jobId)
                        }
                    },
                )
            }

            is AgentItem.StartInstallAgent -> {
                // The start-install tile takes its menu-open flag from menuOpenExplore and not
                // from an agent id.
                AgentStartInstallComposeItem(
                    isMenuOpen = menuOpenExplore,
                    onShowMenu = remember { startInstallMenuAction(popupMenuState) },
                )
            }
        }
    }
}
