/*
 * Item-content function for a lazy grid: the grid calls it with an index, and it looks up that
 * item in items and emits the matching cell. An installed agent gets a cell that is enabled only
 * while the agent is active and no switch is in progress, and whose icon bounces only when its id
 * equals switchingAgentId during a switch. The start-install entry gets a cell whose library
 * action calls onExploreMoreClick.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quameza.kmp.internal.util.RobotType

// Renders a single grid cell depending on the kind of agent item.
class AgentGridItemContent(
    private val items: List<AgentItem>,
    private val isSwitching: Boolean,
    private val switchingAgentId: String?,
    private val robotType: RobotType,
    private val onAgentClick: (AgentItem.InstalledAgent) -> Unit,
    private val onAgentLongPress: (AgentItem.InstalledAgent) -> Unit,
    private val enableLongPress: Boolean,
    private val bounceTranslationYPx: Float,
    private val onExploreMoreClick: () -> Unit,
) : Function2<LazyGridItemScope, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within items, so the grid's item count has to equal items.size, or this
        // lookup throws IndexOutOfBoundsException.
        when (val item = items[index]) {
            is AgentItem.InstalledAgent -> {
                AgentInstalledComposeItem(
                    appAgent = item.appAgent,
                    robotType = robotType,
                    isRunning = false,
                    isEnabled = item.appAgent.isActive && !isSwitching,
                    onInfoClick = AgentGridDefaultFunction2,
                    onNonShizukuEnablePromptClick = AgentGridDefaultFunction1,
                    onClick = remember(onAgentClick, item) { AgentGridClickAction(onAgentClick, item) },
                    onLongPressPopupClick = remember(onAgentLongPress, item) {
                        // The keyed remember keeps one action instance per callback and item
                        // across recompositions, so the child gets a stable lambda until either
                        // key changes.
                        AgentGridLongPressAction(onAgentLongPress, item)
                    },
                    enableLongPress = enableLongPress,
                    iconMotion = if (isSwitching && switchingAgentId == item.appAgent.id) {
                        // For example, with isSwitching true and switchingAgentId equal to this
                        // agent's id, this cell bounces and every other cell gets None.
                        AgentGridIconMotion.Bouncing
                    } else {
                        AgentGridIconMotion.None
                    },
                    bounceTranslationYPx = bounceTranslationYPx,
                )
            }
            // Installing agents are not shown in this grid.
            is AgentItem.InstallingAgent -> Unit
            is AgentItem.StartInstallAgent -> {
                AgentStartInstallComposeItem(
                    isFirstInGroup = false,
                    onOpenLibraryClick = remember(onExploreMoreClick) {
                        AgentGridExploreMoreAction(onExploreMoreClick)
                    },
                )
            }
        }
    }
}
