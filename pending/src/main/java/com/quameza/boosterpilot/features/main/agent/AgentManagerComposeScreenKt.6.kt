/*
 * Builds the agent manager screen as one layered Box: a stretched background image, a column
 * holding the top bar and a six-column agent grid, an optional touch-blocking layer, an optional
 * popup menu and an optional shortcut picker dialog. All screen state comes in from the caller as
 * Compose State holders, and the small accessor helpers read or write their values. The popup's
 * kind decides its entries: ExploreMore offers install sources, and InstalledAgent offers shortcut
 * settings and removal. Choosing shortcut settings stores the agent in shortcutEditAgentState,
 * which makes the picker dialog appear until its close callback resets that state to null.
 */
package com.quameza.boosterpilot.features.main.agent

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.ui.component.AnchorAlignedLightPopupMenu
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.quameza.boosterpilot.ui.component.LightPopupMenuEntry
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.internal.util.RobotType

private fun installedAgentsOf(state: State<List<AppAgent>>): List<AppAgent> = state.value

private fun installingAgentsOf(state: State<List<AgentItem.InstallingAgent>>): List<AgentItem.InstallingAgent> =
    state.value

/**
 * Reading state.value here while the screen composes registers the read, so the screen recomposes
 * when the agent being edited changes.
 */
private fun shortcutEditAgentOf(state: MutableState<AppAgent?>): AppAgent? = state.value

/**
 * A non-null agent makes the shortcut picker dialog appear on the next recomposition, and null
 * hides it again.
 */
private fun setShortcutEditAgent(state: MutableState<AppAgent?>, agent: AppAgent?) {
    state.value = agent
}

/**
 * This helper and the ones below only read or write the holder's value; writes go through the
 * snapshot system, so composables that read that value recompose.
 */
internal fun booleanValueOf(state: MutableState<Boolean>): Boolean = state.value

internal fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun stringValueOf(state: MutableState<String>): String = state.value

private fun setStringValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun progressByNameOf(state: State<Map<String, Int>>): Map<String, Int> = state.value

/**
 * The grid-related holders are passed on unchanged to agentGridContent. This function itself uses
 * popupMenuState, shortcutEditAgentState and robotTypeState to decide which overlays to show and
 * which menu entries to offer.
 */
@Composable
private fun AgentManagerComposeRouteContent(
    blockInteraction: Boolean,
    activity: Activity?,
    items: List<AgentItem>,
    installedAgentsState: State<List<AppAgent>>,
    installingAgentsState: State<List<AgentItem.InstallingAgent>>,
    menuOptionEnabled: Boolean,
    robotTypeState: State<RobotType>,
    selectedName: String,
    animatableRotateZ: Animatable<Float, AnimationVector1D>,
    viewModel: AgentManagerViewModel,
    progressByNameState: State<Map<String, Int>>,
    gridOptionEnabled: Boolean,
    booleanState: MutableState<Boolean>,
    textState: MutableState<String>,
    itemMap: SnapshotStateMap<*, *>,
    popupMenuState: MutableState<AgentGridPopupMenuState?>,
    onInstallFromFile: () -> Unit,
    service: TrackService,
    storeState: State<*>,
    router: KmpPageRouter,
    shortcutEditAgentState: MutableState<AppAgent?>,
) {
    // Box draws its children in declaration order, so each later block here (blocker, popup,
    // dialog) is drawn on top of the earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        // FillBounds stretches the image to the screen without keeping its aspect ratio;
        // contentDescription is null because the image is decorative.
        Image(
            painter = painterResource(R.drawable.bg_agent_manager_activity),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // The top bar's back action ends the hosting activity, and does nothing when activity
            // is null.
            AgentManagerComposeTopBar { finishActivity(activity) }
            // weight(1f) gives the grid all the height left below the top bar. The spacing is
            // zero, so any gaps between the six columns come only from the cell content.
            LazyVerticalGrid(
                columns = GridCells.Fixed(6),
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.d_26dp)),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // Passing this hands the LazyGridScope to the helper so it can emit the grid's
                // items.
                agentGridContent(
                    items,
                    menuOptionEnabled,
                    selectedName,
                    animatableRotateZ,
                    viewModel,
                    robotTypeState,
                    gridOptionEnabled,
                    installedAgentsState,
                    installingAgentsState,
                    booleanState,
                    textState,
                    itemMap,
                    popupMenuState,
                    progressByNameState,
                    this,
                )
            }
        }

        // This layer is declared after the Column, so it covers the top bar and the grid; the
        // popup menu and the shortcut dialog are declared after it.
        if (blockInteraction) {
            // Full-screen layer that swallows touches while interaction is blocked.
            Box(
                modifier = Modifier.fillMaxSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
            )
        }

        // When the menu state is null, no popup is composed; otherwise its subtype picks the entry
        // list.
        val menuState = popupMenuStateOf(popupMenuState)
        if (menuState != null) {
            val textColor = colorResource(R.color.popup_menu_light_text)
            // ExploreMore always lists install-from-file and may add install-from-store;
            // InstalledAgent always lists shortcut settings and may add removal.
            val entries = when (menuState) {
                is AgentGridPopupMenuState.ExploreMore -> buildList {
                    add(
                        LightPopupMenuEntry(
                            stringResource(R.string.install_agent_from_file),
                            painterResource(R.drawable.ic_agent_install_from_file),
                            textColor,
                            {
                                // The caller's install action runs first, then an event is tracked
                                // with the category agent_store_instruction and the label
                                // install_from_file.
                                onInstallFromFile()
                                service.track("agent_store_instruction", "install_from_file")
                            },
                        )
                    )
                    // The store entry is left out for RobotType.T1_7DOF robots, and also whenever
                    // the view model reports that the store should not be shown.
                    if (robotTypeOf(robotTypeState) != RobotType.T1_7DOF && viewModel.shouldShowAgentStore()) {
                        add(
                            LightPopupMenuEntry(
                                stringResource(R.string.install_agent_from_store),
                                painterResource(R.drawable.ic_agent_install_from_store),
                                textColor,
                                {
                                    // The web page URL is the store base URL with capabilities
                                    // appended. The page title falls back to an empty string when
                                    // there is no activity.
                                    router.openWeb(
                                        WebViewDataDetail(
                                            url = "${Constants.URL_STORE}capabilities",
                                            needTitle = true,
                                            title = activity?.getString(R.string.agent_store).orEmpty(),
                                            needHandleBack = false,
                                            backIcon = -1,
                                            isPortraitWebView = true,
                                        ),
                                        fromLocation = -1
                                    )
                                    service.track("agent_store_instruction", "install_from_store")
                                },
                            )
                        )
                    }
                }

                is AgentGridPopupMenuState.InstalledAgent -> buildList {
                    // This entry does not open a dialog itself; it stores the menu's agent, and
                    // the shortcut block at the end of this function then shows the picker.
                    add(
                        LightPopupMenuEntry(
                            stringResource(R.string.remote_button_settings),
                            painterResource(R.drawable.ic_agent_shortcut),
                            textColor,
                            { setShortcutEditAgent(shortcutEditAgentState, menuState.agent) },
                        )
                    )
                    // Removal is offered only for agents whose canUninstall flag is set, and its
                    // label uses the alert color.
                    if (menuState.agent.canUninstall) {
                        add(
                            LightPopupMenuEntry(
                                stringResource(R.string.remove_agent),
                                painterResource(R.drawable.ic_agent_remove),
                                colorResource(R.color.alert),
                                {
                                    // The confirmation text is formatted with the agent's name;
                                    // the empty fallback is never shown, because the dialog below
                                    // also needs a non-null activity.
                                    val message = activity?.getString(
                                        R.string.remove_agent_confirm,
                                        menuState.agent.name,
                                    ) ?: ""
                                    // Without an activity no dialog can be built, so tapping
                                    // remove then shows nothing. Cancel does nothing, and only
                                    // confirm asks the view model to remove the agent.
                                    if (activity != null) {
                                        BoosterCustomContentIconDialogLight(
                                            activity = activity,
                                            message = message,
                                            cancelText = activity.getString(R.string.keep_confirm),
                                            yesText = activity.getString(R.string.remove_confirm),
                                            onCancel = {},
                                            onConfirm = {
                                                viewModel.removeInstalledAgentAfterConfirm(menuState.agent)
                                            },
                                            img = R.drawable.bg_bounds_bcbcbc_radius_80,
                                            bg = R.drawable.bg_main_btn,
                                            cancelColor = R.color.color_text_main_black,
                                            yesColor = R.color.white,
                                        ).show()
                                    }
                                },
                            )
                        )
                    }
                }
            }
            // The dismiss callback clears popupMenuState, which removes the menu on the next
            // recomposition. The content lambda gets the computed offset and passes it, with this
            // scope, to AgentPopupMenuContent.
            AnchorAlignedLightPopupMenu(
                true,
                menuState.anchorInWindow,
                entries,
                { popupMenuState.value = null },
            ) { offset ->
                AgentPopupMenuContent(
                    menuState,
                    menuOptionEnabled,
                    booleanState,
                    textState,
                    popupMenuState,
                    this,
                    offset,
                )
            }
        }

        // The picker stays open while an agent is stored. Its close callback resets the state to
        // null, and picking a shortcut binds it to the agent by name. getUsedShortCuts is called
        // again on each recomposition while the dialog is showing.
        val agent = shortcutEditAgentOf(shortcutEditAgentState)
        if (agent != null) {
            AgentShortcutPickerDialogCompose(
                true,
                agent.name,
                robotTypeOf(robotTypeState),
                agent.shortcut,
                viewModel.getUsedShortCuts(),
                { setShortcutEditAgent(shortcutEditAgentState, null) },
                { shortcut -> viewModel.bindShortcut(agent.name, shortcut) },
            )
        }
    }
}

/**
 * The safe call makes this a no-op when the screen has no hosting activity.
 */
private fun finishActivity(activity: Activity?) {
    activity?.finish()
}
