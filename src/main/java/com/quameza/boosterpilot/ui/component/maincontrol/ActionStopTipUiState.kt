/*
 * Groups two string ids and a sequence number as one immutable value.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.runtime.Immutable

@Immutable
internal data class ActionStopTipUiState(
    val agentId: String,
    val actionComponentId: String,
    val sequence: Long
)
