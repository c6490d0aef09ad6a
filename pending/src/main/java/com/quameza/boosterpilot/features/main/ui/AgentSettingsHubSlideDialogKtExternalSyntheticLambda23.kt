/*
 * Provides three no-argument click actions, one per constructor, that share four untyped slots.
 * Each constructor fixes classId and writes its arguments into the slots in its own layout, and
 * invoke reads them back in that same layout, so the constructor used decides both the action and
 * how each slot is cast.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda23 : Function0<Any?> {
    /**
     * Which object sits in extra, callback, item and holder depends on the constructor; see the
     * layouts below.
     */
    val classId: Int
    val extra: Any?
    val callback: Any?
    val item: Any?
    val holder: Any?

    constructor(trackingHelper: TrackingHelper, componentActivity: ComponentActivity, customActionPopupState: CustomActionPopupState, orchManagerViewModel: OrchManagerViewModel) {
        this.classId = 1
        this.extra = trackingHelper
        this.callback = componentActivity
        this.item = customActionPopupState
        this.holder = orchManagerViewModel
    }

    /**
     * Layout for branch 0: callback is the Function1, item the popup state, extra the
     * TrackingHelper and holder the MutableState.
     */
    constructor(function1: Function1<*, *>, customActionPopupState: CustomActionPopupState, trackingHelper: TrackingHelper, mutableState: MutableState<*>) {
        this.classId = 0
        this.callback = function1
        this.item = customActionPopupState
        this.extra = trackingHelper
        this.holder = mutableState
    }

    /**
     * Layout for the default branch: extra holds a second MutableState rather than a
     * TrackingHelper, and item holds an OrchInfo.
     */
    constructor(function2: Function2<*, *, *>, orchInfo: OrchInfo, mutableState: MutableState<*>, mutableState2: MutableState<*>) {
        this.classId = 2
        this.callback = function2
        this.item = orchInfo
        this.holder = mutableState
        this.extra = mutableState2
    }

    /**
     * Each branch casts the slots exactly as its constructor filled them. A new constructor or a
     * changed slot assignment needs a matching change here, or the casts fail at click time.
     */
    override fun invoke(): Any? {
        return when (this.classId) {
            0 -> onCustomActionClick(this.callback as Function1<*, *>, this.item as CustomActionPopupState, this.extra as TrackingHelper, this.holder as MutableState<*>)
            1 -> onCustomActionLongClick(this.extra as TrackingHelper, this.callback as ComponentActivity, this.item as CustomActionPopupState, this.holder as OrchManagerViewModel)
            else -> onSummaryOrchClick(this.callback as Function2<*, *, *>, this.item as OrchInfo, this.holder as MutableState<*>, this.extra as MutableState<*>)
        }
    }
}
