/*
 * Hides the dialog's loading indicator each time the flow emits true.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.features.main.robotcontrol.widget.ComponentInputDialog

import kotlinx.coroutines.flow.FlowCollector

class DialogLoadingCollector(
    private val dialog: ComponentInputDialog
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored, so this collector only ever hides loading and never shows it.
        if (value) dialog.hideLoading()
    }
}
