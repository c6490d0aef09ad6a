/*
 * Feeds an optional Boolean flow into a loading collector bound to one input dialog.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.features.main.robotcontrol.widget.ComponentInputDialog

import kotlinx.coroutines.flow.Flow

class DialogLoadingBlock(
    private val resFlow: Flow<Boolean>?,
    private val dialog: ComponentInputDialog,
) {

    /**
     * With a null flow nothing is collected and run returns null at once.
     */
    suspend fun run() = resFlow?.collect(DialogLoadingCollector(dialog))

}
