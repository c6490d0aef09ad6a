/*
 * Shows the agent detail page: the base activity hands pageContent a serialized argument string
 * and a navigator; the string is decoded as JSON into AgentDetailPageArgs for AgentDetailScreen,
 * and then a page view is recorded.
 */
package com.quameza.kmp.internal.feature.store

import androidx.compose.runtime.Composable
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.feature.store.detail.AgentDetailPageArgs
import com.quameza.kmp.internal.feature.store.detail.AgentDetailScreen
import com.quameza.kmp.internal.navigation.KmpBaseActivity
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.navigation.KmpPageRoute
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext

class AgentDetailActivity : KmpBaseActivity() {
    override val route = KmpPageRoute.AGENT_DETAIL
    /**
     * Resolved from the global Koin container at construction, so Koin must already be started.
     */
    private val trackService: TrackService = GlobalContext.get().get()

    @Composable
    override fun pageContent(navHost: KmpNavigationHost, serializedArgs: String, operations: KmpPageNavigator) {
        AgentDetailScreen(operations, Json.decodeFromString<AgentDetailPageArgs>(serializedArgs))
        // Sitting directly in the composable body, this runs on each composition, not once per
        // visit.
        trackService.track(TrackingEventType.PAGE_VIEW, "Agent 详情页面")
    }
}
