/*
 * Contract handed to a page so it can close itself or pop back to a route, each call returning a
 * BridgeResult.
 */
package com.quameza.kmp.internal.navigation

import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.internal.model.BridgeResult

import org.koin.core.context.GlobalContext

interface KmpPageNavigator {
    /**
     * Resolved from the global Koin container on each access.
     */
    val router: KmpPageRouter
        get() = GlobalContext.get().get()

    fun close(resultJson: String? = null, closeReason: KmpPageCloseReason = KmpPageCloseReason.BACK): BridgeResult

    fun popUpTo(
        route: KmpPageRoute,
        inclusive: Boolean = false,
        resultJson: String? = null,
        closeReason: KmpPageCloseReason = KmpPageCloseReason.BACK
    ): BridgeResult
}
