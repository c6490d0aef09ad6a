/*
 * Shows a full-screen grid of agents for the group's master robot and forwards a tapped agent to
 * GroupAgentManagerViewModel to switch to it. The activity owns the view model, reloads agents on
 * every resume, and listens to two boolean flows: one closes the screen and the other shows an
 * alert dialog. The composable route reads the agent list and switch state from the same view
 * model. While a switch is in progress it bounces the tapped tile and swallows back presses.
 */
package com.quameza.boosterpilot.features.group.control

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.agent.AgentManagerComposeAgentGrid
import com.quameza.boosterpilot.features.main.agent.AgentManagerComposeTopBar
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.internal.util.RobotType

class GroupAgentManagerActivity : BaseActivity() {

    companion object {
        private const val TAG = "GroupAgentManagerActivity"
    }

    private val viewModel: GroupAgentManagerViewModel by viewModels()
    /**
     * Each flow starts its own collector. Only a true value acts, while false values are just
     * logged.
     */
    private fun initVM() {
        launchOnStarted {
            viewModel.finishCurrentActivity.collect {
                BLog.d(TAG, "finishCurrentActivity $it")
                if (it) finish()
            }
        }
        launchOnStarted {
            viewModel.startAgentWrongStatus.collect {
                BLog.d(TAG, "startAgentWrongStatus $it")
                if (it) {
                    // The dialog has one acknowledgement button and an empty click action, so
                    // dismissing it changes no state.
                    BoosterIconDialogLight(
                        this@GroupAgentManagerActivity,
                        R.drawable.ic_dialog_alert_title,
                        getString(R.string.notice),
                        getString(R.string.switch_agent_notice),
                        getString(R.string.known),
                        null,
                        {},
                        negativeBgResId = R.drawable.bg_main_btn,
                        negativeTextColorResId = R.color.white,
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collectors are registered before the UI is set, so emissions caused by the first
        // interactions have a listener.
        initVM()
        setContent {
            GroupAgentManagerComposeRoute(
                model = viewModel,
                onBack = ::finish,
                onAgentSelected = { agent ->
                    viewModel.agentClicked(agent)
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, rather than only in onCreate, refreshes the list whenever the screen
        // returns to the foreground.
        viewModel.getAgents()
    }
}

@Composable
fun GroupAgentManagerComposeRoute(
    model: GroupAgentManagerViewModel,
    onBack: () -> Unit,
    onAgentSelected: (AppAgent) -> Unit
) {
    val agents by model.agentsViewData.collectAsStateWithLifecycle()
    // This is true only while the last switch state is SWITCH_BEGIN, and any other state clears
    // it.
    var isSwitching by remember { mutableStateOf(false) }
    // It is only assigned in the grid's selection callback, so it keeps the last tapped id after a
    // switch ends.
    var switchingAgentId by remember { mutableStateOf<String?>(null) }
    val bounceOffset = remember { Animatable(0f) }
    // The dimension is converted to pixels with the current density. For example, 16dp at density
    // 2.5 gives a 40px rise.
    val bounceAmplitudePx = with(LocalDensity.current) {
        dimensionResource(R.dimen.d_16dp).toPx()
    }
    // It is computed once and remembered, so later changes to the robot list do not update it.
    // With no master in the group it falls back to UNKNOWN.
    val robotType = remember {
        RobotsManager.validRobotList
            .firstOrNull { it.isMasterInGroup }
            ?.robotType ?: RobotType.UNKNOWN
    }

    // The effect is keyed on the model, so collection restarts only for a different view model
    // instance.
    LaunchedEffect(model) {
        model.agentSwitchState.collect { state ->
            isSwitching = state == GroupAgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN
        }
    }

    // A change to either key cancels the running loop and starts a new run.
    LaunchedEffect(isSwitching, switchingAgentId) {
        if (isSwitching && switchingAgentId != null) {
            try {
                // Each cycle moves up for 420ms and back for 380ms, giving an 800ms bounce that
                // repeats until the effect is cancelled.
                while (true) {
                    bounceOffset.animateTo(
                        targetValue = -bounceAmplitudePx,
                        animationSpec = tween(durationMillis = 420, easing = FastOutSlowInEasing)
                    )
                    bounceOffset.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(durationMillis = 380, easing = FastOutLinearInEasing)
                    )
                }
            } finally {
                // The tile is settled only when the switch has ended. If just the agent id changed
                // mid-switch, the next run continues from the current offset.
                if (!isSwitching) {
                    bounceOffset.animateTo(0f, tween(durationMillis = 200, easing = FastOutSlowInEasing))
                }
            }
        } else {
            // This branch covers both "not switching" and "switching with no tapped agent",
            // returning the offset to rest in 200ms.
            bounceOffset.animateTo(0f, tween(durationMillis = 200, easing = FastOutSlowInEasing))
        }
    }

    // When it is disabled, back presses reach the activity's default handling, which finishes it.
    BackHandler(enabled = isSwitching) {
        // 에이전트 전환 중에는 뒤로가기 불가
    }

    BoosterPilotTheme(true) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.bg_agent_manager_activity),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AgentManagerComposeTopBar(onBack = onBack)
                // The offset value is read on every animation frame, so the grid recomposes as the
                // tile moves.
                AgentManagerComposeAgentGrid(
                    agents = agents,
                    robotType = robotType,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    showCheck = false,
                    allowScrollInCompose = false,
                    isSwitching = isSwitching,
                    switchingAgentId = switchingAgentId,
                    bounceOffsetPx = bounceOffset.value,
                    onAgentSelected = { agent ->
                        switchingAgentId = agent.id
                        onAgentSelected(agent)
                    },
                )
            }
        }
    }
}
