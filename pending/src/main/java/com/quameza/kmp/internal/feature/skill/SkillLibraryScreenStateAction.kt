package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.MutableState

// Runs one of the screen's actions bound to [state]; branches on [kind].
internal class SkillLibraryScreenStateAction(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 2 map to the first three actions; any other value runs the fourth.
        when (kind) {
            0 -> firstStateAction(state)
            1 -> secondStateAction(state)
            2 -> thirdStateAction(state)
            else -> fourthStateAction(state)
        }
    }
}
