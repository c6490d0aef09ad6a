/*
 * Turns layout and visibility events into updates of one shared MutableState. For classIds 0 to 5,
 * p1 is cast to LayoutCoordinates for different positioned elements, and any other classId treats
 * p1 as a Boolean.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class AgentManagerComposeScreenLambda5(
    private val state: MutableState<*>,
    private val classId: Int,
) : Function1<Any?, Unit> {
    /**
     * A p1 of the wrong type for the chosen classId throws ClassCastException; it is not ignored.
     */
    override fun invoke(p1: Any?): Unit {
        return when (classId) {
            0 -> onAgentIconPositioned(state, p1 as LayoutCoordinates)
            1 -> onAgentIconStackPositioned(state, p1 as LayoutCoordinates)
            2 -> onAgentNamePositioned(state, p1 as LayoutCoordinates)
            3 -> onAgentGridPositioned(state, p1 as LayoutCoordinates)
            4 -> onExploreMorePositioned(state, p1 as LayoutCoordinates)
            5 -> onPopupAnchorPositioned(state, p1 as LayoutCoordinates)
            else -> onShortcutPickerVisibilityChange(state, p1 as Boolean)
        }
    }
}
