package com.quameza.boosterpilot.features.main.agent

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.robot.findRobotModel
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.feature.store.main.AgentStorePageArgs
import com.quameza.kmp.internal.navigation.KmpPageResult
import com.quameza.kmp.internal.util.RobotType

// 网格里每个 Agent 卡片，以 id 作为 key
private fun LazyGridScope.agentGridItems(
    items: List<AgentItem>,
    flag: Boolean,
    currentValue: String,
    animatable: Animatable<*, *>,
    model: AgentManagerViewModel,
    state: State<*>,
    otherFlag: Boolean,
    state1: State<*>,
    state2: State<*>,
    state3: MutableState<*>,
    state4: MutableState<*>,
    shortcutMappings: SnapshotStateMap<*, *>,
    state5: MutableState<*>,
    state6: State<*>,
) {
    // LazyGrid requires unique keys, so two agents with the same id would fail here.
    items(
        items = items,
        key = { item: AgentItem -> item.id }
    ) { item ->
        AgentGridItem(
            item,
            flag,
            currentValue,
            animatable,
            model,
            state,
            otherFlag,
            state1,
            state2,
            state3,
            state4,
            shortcutMappings,
            state5,
            state6
        )
    }
}

private fun onFolderInstallClick(onFolderInstall: () -> Unit, trackService: TrackService) {
    // The install callback runs before the event is tracked, so a throw from it skips tracking.
    onFolderInstall()
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "\u5207\u6362 Agent \u9875",
        mapOf("button_name" to "\u4ece\u6587\u4ef6\u5939\u5b89\u88c5")
    )
}

private fun onAgentStoreClick(
    activity: Activity?,
    model: AgentManagerViewModel,
    router: KmpPageRouter,
    trackService: TrackService,
    robotType: State<RobotType>,
    agents: State<List<AppAgent>>,
) {
    // With no Activity nothing opens and no click event is tracked.
    if (activity != null) {
        val host = KmpNavigationHost(activity)
        router.openAgentStore(
            AgentStorePageArgs(
                model.agentIp,
                findRobotModel(robotType.value),
                agents.value.map { it.toKmpAgent() }
            ),
            host
        ) { result -> onAgentStoreResult(model, result) }
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "\u5207\u6362 Agent \u9875",
            mapOf("button_name" to "\u4ece Agent Store \u5b89\u88c5")
        )
    }
}

// 商店页返回的结果是 Agent id，找到对应的 Agent 后当作一次点击
private fun onAgentStoreResult(model: AgentManagerViewModel, result: KmpPageResult) {
    // A null or blank result selects nothing.
    if (!result.resultJson.isNullOrBlank()) {
        val agentId = result.resultJson
        // An id not present in the current view data is ignored, so a stale result does nothing.
        val agent = model.agentsViewData.value.firstOrNull { it.id == agentId }
        if (agent != null) {
            model.agentClicked(agent)
        }
    }
}

private fun selectInstalledAgent(
    menuState: AgentGridPopupMenuState,
    selectedAgent: MutableState<AppAgent?>,
) {
    // The menu state must be InstalledAgent; any other state throws ClassCastException here.
    selectedAgent.value = (menuState as AgentGridPopupMenuState.InstalledAgent).agent
}

private fun uninstallInstalledAgent(model: AgentManagerViewModel, menuState: AgentGridPopupMenuState) {
    // Same precondition as selection: only an InstalledAgent menu state can be uninstalled, others
    // throw.
    model.uninstallClicked((menuState as AgentGridPopupMenuState.InstalledAgent).agent)
}

private fun dismissPopupMenu(popupMenuState: MutableState<AgentGridPopupMenuState?>) {
    // Null means no popup menu is shown.
    popupMenuState.value = null
}

private fun clearSelectedAgent(selectedAgent: MutableState<AppAgent?>) {
    // Null means no agent is selected.
    selectedAgent.value = null
}

@Composable
private fun BoxScope.AgentPopupHighlight(
    menuState: AgentGridPopupMenuState,
    isSwitching: Boolean,
    isShortcutEditing: MutableState<Boolean>,
    shortcutAgentId: MutableState<String>,
    popupMenuState: MutableState<AgentGridPopupMenuState?>,
    offset: Offset,
) {
    // 当前激活的 Agent（不在切换中），或正在编辑快捷键的 Agent 需要高亮
    val isHighlighted = menuState is AgentGridPopupMenuState.InstalledAgent &&
        (menuState.agent.isActive && !isSwitching ||
            isShortcutEditing.value && shortcutAgentId.value == menuState.agent.id)
    // Remembered without keys, so the lambda keeps the popupMenuState captured on first
    // composition.
    val onDismiss = remember { { dismissPopupMenu(popupMenuState) } }
    AgentGridPopupHighlightReplica(menuState, offset, onDismiss, isHighlighted)
}

// 快捷键第三段（按键本身）已被其他 Agent 占用时拒绝设置
private fun onShortCutReceived(agent: AppAgent, model: AgentManagerViewModel, shortcut: String): Boolean {
    // The key is the third "+"-separated part, trimmed: "Ctrl + Alt + K" gives "K". A shortcut
    // with fewer than three parts yields null and skips the conflict check.
    val newKey = shortcut.split("+").getOrNull(2)?.trim()
    val oldKey = agent.shortcut.split("+").getOrNull(2)?.trim()
    // Re-saving the agent's own current key skips the used-key check, so it cannot be refused as
    // taken by itself.
    if (!newKey.isNullOrEmpty() && newKey != oldKey && model.usedShortCuts.contains(newKey)) {
        CommonToast.show(R.string.shortcut_exhausted)
        return false
    }
    model.onNewShortCut(agent, shortcut)
    return true
}

@Composable
fun AgentManagerComposeTopBar(onBack: () -> Unit) {
    val topBarHeight = dimensionResource(R.dimen.d_48dp)
    val rowHeight = dimensionResource(R.dimen.d_32dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(topBarHeight)
            .padding(start = dimensionResource(R.dimen.d_24dp))
    ) {
        // A 32dp row pinned to the bottom of the 48dp bar leaves 16dp above it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close_white),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier
                    .size(dimensionResource(R.dimen.d_24dp))
                    .clickable(onClick = { onBack() })
            )
            Text(
                text = stringResource(R.string.switch_agent),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.d_2dp)),
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.d_16dp).value.sp
            )
        }
    }
}
