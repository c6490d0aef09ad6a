/*
 * Captures the full set of inputs the hub slide dialog needs: navigation, tracking, view models,
 * install coordination, the activity, menu and shortcut lists, several state holders and two
 * editor callbacks. On each call it forwards them, with the composer and int it receives, to
 * hubSlideDialogContent. Nothing is computed here; its job is to keep these values together
 * between calls so the dialog content can be drawn again with the same inputs.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.main.robotcontrol.AgentViewModel
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda59 : Function2<Any?, Any?, Any?> {
    val navController: NavHostController
    val routeKey: String
    val hubState: State<*>
    val onDismiss: Function0<*>
    val menuItems: List<*>
    val trackingHelper: TrackingHelper
    val expandedState: MutableState<*>
    val installCoordinator: AgentInstallCoordinator
    val activity: ComponentActivity
    val agentState: State<*>
    val orchState: State<*>
    val orchManagerViewModel: OrchManagerViewModel
    val onOpenOrchEditorDialog: Function1<*, *>
    val onOpenOrchEditorActivity: Function1<*, *>
    val agentViewModel: AgentViewModel
    val shortcutState: State<*>
    val popupState: MutableState<*>
    val webState: State<*>
    val shortcuts: List<*>

    /**
     * Five of the MutableState arguments are kept as read-only State fields. Only expandedState
     * and popupState keep the MutableState type here.
     */
    constructor(
        navController: NavHostController,
        routeKey: String,
        hubState: MutableState<*>,
        onDismiss: Function0<*>,
        menuItems: List<*>,
        trackingHelper: TrackingHelper,
        expandedState: MutableState<*>,
        installCoordinator: AgentInstallCoordinator,
        activity: ComponentActivity,
        agentState: MutableState<*>,
        orchState: MutableState<*>,
        orchManagerViewModel: OrchManagerViewModel,
        onOpenOrchEditorDialog: Function1<*, *>,
        onOpenOrchEditorActivity: Function1<*, *>,
        agentViewModel: AgentViewModel,
        shortcutState: MutableState<*>,
        popupState: MutableState<*>,
        webState: MutableState<*>,
        shortcuts: List<*>
    ) {
        this.navController = navController
        this.routeKey = routeKey
        this.hubState = hubState
        this.onDismiss = onDismiss
        this.menuItems = menuItems
        this.trackingHelper = trackingHelper
        this.expandedState = expandedState
        this.installCoordinator = installCoordinator
        this.activity = activity
        this.agentState = agentState
        this.orchState = orchState
        this.orchManagerViewModel = orchManagerViewModel
        this.onOpenOrchEditorDialog = onOpenOrchEditorDialog
        this.onOpenOrchEditorActivity = onOpenOrchEditorActivity
        this.agentViewModel = agentViewModel
        this.shortcutState = shortcutState
        this.popupState = popupState
        this.webState = webState
        this.shortcuts = shortcuts
    }

    /**
     * The forwarded order must match hubSlideDialogContent's parameter list exactly. Several
     * parameters share a type, such as the State fields, the two Function1 callbacks and the two
     * lists, so swapping two of them still compiles but passes the wrong values.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        val intValue = obj2 as Int
        return hubSlideDialogContent(
            this.navController, this.routeKey, this.hubState, this.onDismiss, this.menuItems, this.trackingHelper,
            this.expandedState, this.installCoordinator, this.activity, this.agentState, this.orchState,
            this.orchManagerViewModel, this.onOpenOrchEditorDialog, this.onOpenOrchEditorActivity, this.agentViewModel,
            this.shortcutState, this.popupState, this.webState, this.shortcuts, composer, intValue
        )
    }
}
