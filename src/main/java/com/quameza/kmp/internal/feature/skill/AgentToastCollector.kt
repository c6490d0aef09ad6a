/*
 * Shows each collected agent toast through CmpToastProvider, then suspends two seconds before
 * returning, so back-to-back emissions from one flow are spaced apart.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.ui.toast.CmpToastProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal object AgentToastCollector : FlowCollector<AgentToastUiItem> {
    override suspend fun emit(value: AgentToastUiItem) {
        CmpToastProvider.show(
            message = value.message,
            position = value.position,
            icon = value.icon
        )
        delay(2_000)
    }
}
