package com.quameza.boosterpilot.features.main.agent

import android.app.Activity
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import org.koin.compose.koinInject

@Composable
fun AgentManagerComposeRoute(
    model: AgentManagerViewModel,
    onClose: () -> Unit,
) {
    val agents by model.agentsViewData.collectAsStateWithLifecycle()
    val installingAgents by model.installingAgents.collectAsStateWithLifecycle()
    val progressUpdates by model.progressUpdates.collectAsStateWithLifecycle()
    val agentSwitchState by model.agentSwitchState.collectAsStateWithLifecycle()
    val switchingAgentId by model.switchingAgentId.collectAsStateWithLifecycle()
    val robotType by model.robotType.collectAsStateWithLifecycle()
    var popupState by remember { mutableStateOf<AgentGridPopupMenuState?>(null) }
    var showAgentInfoPopup by remember { mutableStateOf<Boolean?>(null) }
    var pendingFinishAfterSwitch by remember { mutableStateOf(false) }
    var switchTargetAgentId by remember { mutableStateOf<String?>(null) }
    val pageRouter = koinInject<KmpPageRouter>()
    val contentBounceY = remember { Animatable(0f) }
    val bounceUpPx = with(LocalDensity.current) { dimensionResource(R.dimen.d_16dp).toPx() }

    val installedAgents = agents
    val installingItems = installingAgents

    val displayItems: List<AgentItem> =
        remember(installedAgents, installingItems) {
            // An agent that is installing is shown only by its installing entry, never also as
            // installed; entries with a null agentId hide nothing.
            val installingIds = installingItems.mapNotNull { it.agentId }.toSet()
            buildList {
                installedAgents.forEach { agent ->
                    if (agent.id !in installingIds) {
                        add(AgentItem.InstalledAgent(agent))
                    }
                }
                addAll(installingItems)
                // The "start install" tile appears only when at least one agent is installed, and
                // its place comes from displayOrder like every other item.
                if (installedAgents.isNotEmpty()) {
                    add(AgentItem.StartInstallAgent())
                }
            }.sortedBy { it.displayOrder }
        }

    //这个状态管理的是切换动画，不是切换流程，只要model开始切换，立刻拉起切换动画，再叠加切换状态，更精细的控制动画显示时机
    val isAgentSwitching = agentSwitchState == AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN
    val isSwitchOverlayVisible = agentSwitchState == AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN

    val context = LocalContext.current
    val activity = context as? Activity
    val revealAnchors = remember { mutableStateMapOf<String, View>() }
    val trackService = koinInject<TrackService>()
    LaunchedEffect(switchingAgentId) {
        // A null id is not copied, so the last switch target survives the end of the switch and
        // the finish path can still aim the reveal at it.
        switchingAgentId?.let { switchTargetAgentId = it }
        // This fires on first composition and again whenever switchingAgentId changes.
        trackService.track(TrackingEventType.PAGE_VIEW, "切换 Agent 页")
    }
    LaunchedEffect(Unit) {
        model.finishCurrentActivity.collect {
            pendingFinishAfterSwitch = true
        }
    }
    //--- 等待切换完成之后跳转到主控页面 BEGIN ----
    LaunchedEffect(agentSwitchState, switchingAgentId, pendingFinishAfterSwitch) {
        if (!pendingFinishAfterSwitch) {
            if (agentSwitchState == AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN &&
                switchingAgentId != null
            ) {
                // Keep bouncing while the switch is running; settle back when the effect is cancelled.
                try {
                    // This loop never ends on its own: it bounces 420 ms up and 380 ms down until
                    // a change of any effect key cancels it.
                    while (true) {
                        contentBounceY.animateTo(
                            targetValue = -bounceUpPx,
                            animationSpec = tween(durationMillis = 420, easing = FastOutSlowInEasing),
                        )
                        contentBounceY.animateTo(
                            targetValue = 0f,
                            animationSpec = tween(durationMillis = 380, easing = FastOutLinearInEasing),
                        )
                    }
                } catch (e: Throwable) {
                    // If the switch ended because a finish was requested, the effect restarts down
                    // the finish path and runs its own 240 ms settle, so this 200 ms settle is
                    // skipped to avoid two competing animations.
                    if (!pendingFinishAfterSwitch) {
                        contentBounceY.animateTo(
                            targetValue = 0f,
                            animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
                        )
                    }
                    // Rethrowing keeps cancellation propagating; swallowing it would leave the old
                    // effect running after its keys changed.
                    throw e
                }
            }
            // When idle and not finishing, any leftover offset is reset instantly rather than
            // animated.
            contentBounceY.snapTo(0f)
            return@LaunchedEffect
        }

        contentBounceY.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 240, easing = FastOutSlowInEasing),
        )

        val composeHost = activity as? AgentManagerActivityCompose
        // If no switch was recorded, the reveal falls back to the active agent; if neither exists,
        // no anchor is found.
        val targetId = switchTargetAgentId ?: agents.find { it.isActive }?.id
        val anchorView = targetId?.let { revealAnchors[it] }
        when {
            // A detached anchor has no on-screen position, so the slide-from-anchor transition is
            // used only while it is attached; otherwise the main control opens without it.
            composeHost != null && anchorView != null && anchorView.isAttachedToWindow ->
                composeHost.openRobotMainControlWithSlideFromAnchor(anchorView)
            composeHost != null ->
                composeHost.openRobotMainControlWithoutReveal()
            else -> activity?.finish()
        }
    }
//--- 等待切换完成之后跳转到主控页面  END ----

    val popup = popupState
    // Only installed-agent popups carry an id; other popup states give null.
    val popupAgentId = (popup as? AgentGridPopupMenuState.InstalledAgent)?.agent?.id
    val showAddAgentsBottomSheet = popupState is AgentGridPopupMenuState.ExploreMore

    // 主体布局区
    BoosterPilotTheme(darkTheme = true) {
        AgentManagerScreenContent(
            isAgentSwitching = isAgentSwitching,
            activity = activity,
            displayItems = displayItems,
            switchingAgentId = switchingAgentId,
            agentSwitchState = agentSwitchState,
            isSwitchOverlayVisible = isSwitchOverlayVisible,
            robotType = robotType,
            popupAgentId = popupAgentId,
            contentBounceY = contentBounceY,
            model = model,
            progressUpdates = progressUpdates,
            showAddAgentsBottomSheet = showAddAgentsBottomSheet,
            pendingFinishAfterSwitch = pendingFinishAfterSwitch,
            onPendingFinishAfterSwitchChange = { pendingFinishAfterSwitch = it },
            switchTargetAgentId = switchTargetAgentId,
            onSwitchTargetAgentIdChange = { switchTargetAgentId = it },
            revealAnchors = revealAnchors,
            popupState = popupState,
            onPopupStateChange = { popupState = it },
            onClose = onClose,
            trackService = trackService,
            agents = agents,
            pageRouter = pageRouter,
            showAgentInfoPopup = showAgentInfoPopup,
            onShowAgentInfoPopupChange = { showAgentInfoPopup = it },
        )
    }
}
