/*
 * Renders the agent settings hub as one composable with its own navigation. The current route is a
 * saveable string, the header and body are chosen from it, and every page goes back by setting it
 * to Home. Each page loads its own data: orchestrations from OrchManagerViewModel, shortcuts and
 * agent info from AgentViewModel, and the user manual through UserManualLoader with a
 * Koin-injected AgentStoreRepository. Updates is not a page: it launches the OTA activity once.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.main.agent.MarkdownLinkWebActivity
import com.quameza.boosterpilot.features.main.robotcontrol.AgentViewModel
import com.quameza.boosterpilot.features.main.robotcontrol.findLocaleNameWithDefault
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel
import com.quameza.boosterpilot.features.ota.OTAActivity
import com.quameza.boosterpilot.ui.component.BoosterWebView
import com.quameza.kmp.internal.feature.store.AgentStoreRepository
import com.quameza.kmp.internal.ui.MarkDownView
import org.koin.compose.koinInject

/**
 * The list order is the row order on the home page; a route without an entry, such as Home, falls
 * back to the general title.
 */
private val menuItems = listOf(
    AgentSettingMenuItem(AgentSettingsRoute.Parameter, R.string.agent_settings_parameter),
    AgentSettingMenuItem(AgentSettingsRoute.CustomAction, R.string.agent_settings_custom_action),
    AgentSettingMenuItem(AgentSettingsRoute.Shortcut, R.string.agent_settings_shortcut),
    AgentSettingMenuItem(AgentSettingsRoute.UserManual, R.string.agent_settings_user_manual),
    AgentSettingMenuItem(AgentSettingsRoute.Updates, R.string.agent_settings_check_updates),
)

/**
 * The agent settings hub's body: the home menu and one page per route (the agent's parameter web
 * page, its custom actions, its controller shortcuts, its user manual, the firmware update page).
 * Back from a page returns home; the close row dismisses the hub.
 */
@Composable
fun AgentSettingsHubContent(
    activity: ComponentActivity,
    viewModel: AgentViewModel,
    orchManagerViewModel: OrchManagerViewModel,
    onClose: () -> Unit,
    onOpenOrchEditorDialog: (String?) -> Unit,
    onOpenOrchEditorActivity: (String) -> Unit,
    initialRoute: String = AgentSettingsRoute.Home.route,
    initialHighlightShortcutId: String? = null,
    trackingHelper: TrackingHelper,
    onNavDestinationChanged: ((String) -> Unit)? = null,
) {
    // rememberSaveable keeps the page across configuration changes; initialRoute is read only on
    // first composition, so passing a new value later does nothing.
    var route by rememberSaveable { mutableStateOf(initialRoute) }
    // Also fires for the initial route on first composition, not only after navigation.
    LaunchedEffect(route) { onNavDestinationChanged?.invoke(route) }
    val agent by viewModel.agentViewData.collectAsState()
    // Example: on the Shortcut route the header reads the agent name, " · " and the shortcut
    // title; with no agent name only the title is shown.
    val title = menuItems.firstOrNull { it.route.route == route }?.titleRes ?: R.string.agent_settings_title

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF1E1E1E))) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                text = if (route == AgentSettingsRoute.Home.route) "✕" else "‹",
                color = Color.White,
                fontSize = 18.sp,
                modifier = Modifier.padding(end = 16.dp).clickable {
                    // The leading glyph is close on Home and back on every other page.
                    if (route == AgentSettingsRoute.Home.route) onClose() else route = AgentSettingsRoute.Home.route
                }
            )
            Text(text = agent?.name?.let { "$it · " }.orEmpty() + stringResource(title), color = Color.White, fontSize = 18.sp)
        }
        when (route) {
            AgentSettingsRoute.Parameter.route -> ParameterPage(activity, viewModel, onClose)
            AgentSettingsRoute.CustomAction.route -> {
                val orchList by orchManagerViewModel.orchList.collectAsState()
                LazyColumn {
                    // The first row opens the editor dialog with a null id to create a new action;
                    // the other rows open the editor activity for that orchestration.
                    item { HubRow(stringResource(R.string.agent_settings_new_action)) { onOpenOrchEditorDialog(null) } }
                    // Orchestration ids are the list keys, so they must be unique, because
                    // LazyColumn rejects duplicate keys.
                    items(orchList.list, key = { it.id }) { orch -> HubRow(orch.name) { onOpenOrchEditorActivity(orch.id) } }
                }
            }
            AgentSettingsRoute.Shortcut.route -> {
                val shortcuts by viewModel.shortcutInfoList.collectAsState()
                LazyColumn {
                    // Null entries are dropped, and the ids serve as keys here too.
                    items(shortcuts.orEmpty().filterNotNull(), key = { it.id }) { info ->
                        val name = info.localeName?.findLocaleNameWithDefault() ?: info.id
                        // Example: keys ["LB", "A"] render as "LB + A".
                        val keys = info.shortcut.orEmpty().joinToString(" + ")
                        // Highlights the row whose id or componentId matches the shortcut passed
                        // in; rows have no click action.
                        HubRow("$name  $keys", highlighted = info.id == initialHighlightShortcutId || info.componentId == initialHighlightShortcutId) {}
                    }
                }
            }
            AgentSettingsRoute.UserManual.route -> {
                val repository = koinInject<AgentStoreRepository>()
                val region = viewModel.robotRegion.collectAsState()
                var manual by remember { mutableStateOf("") }
                // Runs again whenever the agent id changes. With no agent the manual stays empty,
                // and a missing version is sent as "default".
                LaunchedEffect(agent?.id) {
                    val id = agent?.id ?: return@LaunchedEffect
                    manual = UserManualLoader(repository, id, agent?.version ?: "default", region).load()?.userManual.orEmpty()
                }
                // Links in the manual open in MarkdownLinkWebActivity instead of inside the hub.
                MarkDownView(manual) { url ->
                    activity.startActivity(Intent(activity, MarkdownLinkWebActivity::class.java).putExtra(MarkdownLinkWebActivity.EXTRA_URL, url))
                }
            }
            // Starts the OTA activity and switches straight back to Home, so returning lands on
            // the menu and choosing Updates again launches it again.
            AgentSettingsRoute.Updates.route -> LaunchedEffect(Unit) {
                activity.startActivity(Intent(activity, OTAActivity::class.java))
                route = AgentSettingsRoute.Home.route
            }
            else -> LazyColumn {
                items(menuItems) { item ->
                    val text = stringResource(item.titleRes)
                    HubRow(text) {
                        // The event records the localized row text as the button name.
                        trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "Agent设置页", "button_name" to text)
                        route = item.route.route
                    }
                }
            }
        }
    }
}

@Composable
private fun ParameterPage(activity: ComponentActivity, viewModel: AgentViewModel, onClose: () -> Unit) {
    // The WebView and its controller live only while the Parameter page is composed; each visit
    // creates new ones.
    val webView = remember { BoosterWebView(activity) }
    val controller = remember { AgentSettingsWebContentController(activity, viewModel, webView, onClose) }
    // Entering the page calls onVisible; leaving it, by going back or closing the hub, calls
    // onHidden and then onDestroy in that order.
    DisposableEffect(controller) {
        controller.onVisible()
        onDispose {
            controller.onHidden()
            controller.onDestroy()
        }
    }
    AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
}

@Composable
private fun HubRow(text: String, highlighted: Boolean = false, onClick: () -> Unit) {
    Text(
        text = text,
        color = if (highlighted) Color(0xFF4C9AFF) else Color.White,
        fontSize = 16.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp)
    )
}
