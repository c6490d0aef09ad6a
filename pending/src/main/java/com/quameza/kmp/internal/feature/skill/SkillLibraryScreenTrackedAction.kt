package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.MutableState

import com.quameza.kmp.dependency.TrackService

// Runs one of the screen's view-model actions that are tracked and update [state];
// branches on [capability].
internal class SkillLibraryScreenTrackedAction(
    private val viewModel: SkillViewModel,
    private val trackService: TrackService,
    private val state: MutableState<*>,
    private val capability: Int,
) : () -> Unit {
    override fun invoke() {
        // Capability 0 selects the first action and any other value selects the second; both share
        // the same view model, tracker and state.
        when (capability) {
            0 -> firstTrackedAction(viewModel, trackService, state)
            else -> secondTrackedAction(viewModel, trackService, state)
        }
    }
}
