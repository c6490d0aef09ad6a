/*
 * A zero-argument action that runs one of three handlers with four untyped slots and a
 * MutableState, picked by classId. The first constructor fixes classId to 1 and fills the slots
 * for skillLibraryAction. The second takes the classId and slot values from its caller and serves
 * settingsConfirmAction for 0 and agentCheckUpgradeAction for any other value. Each handler casts
 * the slots to its own types, so the slots must be filled to match the classId.
 */
package com.quameza.boosterpilot.features.about

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.internal.feature.skill.SkillActionUiItem
import com.quameza.kmp.internal.feature.skill.skillLibraryAction
import com.quameza.kmp.internal.feature.skill.SkillViewModel
import com.quameza.kmp.internal.feature.store.main.agentCheckUpgradeAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsScreenLambda5 : Function0<Any?> {
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int
    /**
     * Slot types vary by branch. In branch 1 fourthArg is a TrackService, while in branch 0 and
     * the fallback it holds a MutableState.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val firstState: MutableState<*>

    constructor(item: SkillActionUiItem, scope: CoroutineScope,
            model: SkillViewModel, service: TrackService, state: MutableState<*>) {
        classId = 1
        firstArg = item
        secondArg = scope
        thirdArg = model
        fourthArg = service
        firstState = state
    }

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val resources = firstArg as Resources
                val flow = secondArg as MutableStateFlow<*>
                val helper = thirdArg as TrackingHelper
                val state = fourthArg as MutableState<*>
                settingsConfirmAction(resources, flow, helper, firstState, state)
            }
            1 -> skillLibraryAction(firstArg as SkillActionUiItem,
                    secondArg as CoroutineScope, thirdArg as SkillViewModel, fourthArg as TrackService, firstState)
            else -> {
                val coordinator = firstArg as AgentInstallCoordinator
                val s = secondArg as String
                val s1 = thirdArg as String
                val state = fourthArg as MutableState<*>
                agentCheckUpgradeAction(coordinator, s, s1, firstState,
                        state)
            }
        }
    }

    /**
     * The fourth parameter goes to firstState and the fifth to fourthArg, and invoke passes
     * firstState before the state read from fourthArg.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, state: MutableState<*>,
            state1: MutableState<*>, i: Int) {
        classId = i
        firstArg = o
        secondArg = o1
        thirdArg = o2
        firstState = state
        fourthArg = state1
    }
}
