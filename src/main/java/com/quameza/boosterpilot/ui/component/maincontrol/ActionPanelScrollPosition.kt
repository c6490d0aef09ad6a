/*
 * Carries an index and an offset together as one immutable value.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.runtime.Immutable

@Immutable
internal data class ActionPanelScrollPosition(
    val index: Int,
    val offset: Int
)
