/*
 * Stores a receiver and an item and, when called, hands them to one of four click or removal
 * handlers chosen by classId.
 */
package com.quameza.boosterpilot.features.main.ui

import com.quameza.boosterpilot.features.main.robotcontrol.ShortcutInfo
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda37 : Function0<Any?> {
    val classId: Int
    val receiver: Any?
    val item: Any?

    constructor(classId: Int, receiver: Any?, item: Any?) {
        this.classId = classId
        this.receiver = receiver
        this.item = item
    }

    override fun invoke(): Any? {
        // Any classId other than 0, 1 or 2 is treated as an orchestration click.
        return when (this.classId) {
            0 -> removeCustomAction(this.receiver as OrchManagerViewModel, this.item as CustomActionPopupState)
            1 -> onMenuItemClick(this.receiver as Function1<*, *>, this.item as AgentSettingMenuItem)
            2 -> onShortcutClick(this.receiver as Function1<*, *>, this.item as ShortcutInfo)
            else -> onOrchClick(this.receiver as Function1<*, *>, this.item as OrchInfo)
        }
    }
}
