/*
 * Pairs a TrackingHelper and a popup state with one target and, when called, runs one of three
 * tracked actions chosen by classId. Two constructors fill the same fields: one fixes the choice
 * to the orchestration popup, the other takes the choice from the caller.
 */
package com.quameza.boosterpilot.features.main.ui

import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda22 : Function0<Any?> {
    val classId: Int
    val popupState: CustomActionPopupState
    val trackingHelper: TrackingHelper
    val target: Any?

    constructor(trackingHelper: TrackingHelper, orchManagerViewModel: OrchManagerViewModel, popupState: CustomActionPopupState) {
        this.classId = 0
        this.popupState = popupState
        this.trackingHelper = trackingHelper
        this.target = orchManagerViewModel
    }

    /**
     * With classId 0 or 1 the target must be an OrchManagerViewModel; with any other value it must
     * be a Function1, or invoke fails its cast.
     */
    constructor(trackingHelper: TrackingHelper, target: Any?, popupState: CustomActionPopupState, classId: Int) {
        this.classId = classId
        this.trackingHelper = trackingHelper
        this.target = target
        this.popupState = popupState
    }

    override fun invoke(): Any? {
        return when (this.classId) {
            // Branches 0 and 1 read the same target type and differ only in the function they
            // call: trackAndShowOrchPopup versus trackAndEditOrch.
            0 -> {
                val model = this.target as OrchManagerViewModel
                trackAndShowOrchPopup(this.trackingHelper, model, this.popupState)
            }
            1 -> {
                val model = this.target as OrchManagerViewModel
                val state = this.popupState
                trackAndEditOrch(this.trackingHelper, model, state)
            }
            else -> {
                // The star-projected cast only checks that the target is a Function1; its
                // parameter and return types are not checked here.
                val function = this.target as Function1<*, *>
                val state = this.popupState
                trackAndRunFunction(this.trackingHelper, function, state)
            }
        }
    }
}
