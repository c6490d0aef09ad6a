/*
 * Shows the agent store list page: pageContent decodes the serialized argument string as JSON into
 * AgentStorePageArgs, passes it with the navigation host and navigator to StoreScreen, and records
 * a page view.
 */
package com.quameza.kmp.internal.feature.store

import androidx.compose.runtime.Composable
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.feature.store.main.AgentStorePageArgs
import com.quameza.kmp.internal.feature.store.main.StoreScreen
import com.quameza.kmp.internal.navigation.KmpBaseActivity
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.navigation.KmpPageRoute
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext

class AgentStoreActivity : KmpBaseActivity() {
    override val route = KmpPageRoute.AGENT_STORE
    /**
     * Looked up from the global Koin container when the activity is built, which throws if Koin
     * has not been started.
     */
    private val trackService: TrackService = GlobalContext.get().get()

    @Composable
    override fun pageContent(navHost: KmpNavigationHost, serializedArgs: String, operations: KmpPageNavigator) {
        StoreScreen(
            navHost,
            operations, Json.decodeFromString<AgentStorePageArgs>(serializedArgs)
        )
        // Called directly in the composable, so it repeats on every recomposition.
        trackService.track(TrackingEventType.PAGE_VIEW, "Agent Store 列表页")
    }
}
