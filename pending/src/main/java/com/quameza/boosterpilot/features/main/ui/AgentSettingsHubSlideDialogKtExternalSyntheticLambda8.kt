/*
 * Holds one MutableState and either shows or hides the summary menu through it, depending on
 * classId.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.MutableState

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda8 : Function0<Any?> {
    val classId: Int
    val state: MutableState<*>

    constructor(state: MutableState<*>, classId: Int) {
        this.classId = classId
        this.state = state
    }

    override fun invoke(): Any? {
        // 0 shows the menu; every other value hides it, so a wrong id hides rather than fails.
        return when (this.classId) {
            0 -> showSummaryMenu(this.state)
            else -> hideSummaryMenu(this.state)
        }
    }
}
