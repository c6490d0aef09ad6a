/*
 * On each emission, recomputes the localized update details from this robot's robotInfoMap entry,
 * ignoring the emitted string.
 */
package com.quameza.boosterpilot.features.ota

import kotlinx.coroutines.flow.FlowCollector

/**
 * Computes and stores localized update details.
 */
class OTAViewModelUpdateDetailsCollector<T>(
    private val model: OTAViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (model.isViewModelCleared) {
            return
        }
        // with(model) brings the ViewModel's member extension into scope for the map entry.
        model._updateDetails.value =
            with(model) { OTAViewModel.robotInfoMap[model.robotKey].getLocalizedUpdateDetails() }
    }
}
