/*
 * Holds five untyped arguments and two MutableState objects and runs one of two bodies picked by
 * classId. With classId 0 the two call arguments are Longs, handed to settingsItemClick along with
 * a tracking helper, a state flow, a callback, a context and resources. Any other classId treats
 * them as a composer and int flags for groupAgentManagerContent. The meaning of each slot
 * therefore changes with classId, and a construction that does not match it fails with
 * ClassCastException.
 */
package com.quameza.boosterpilot.features.about

import android.content.Context
import android.content.res.Resources
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.group.control.groupAgentManagerContent
import com.quameza.kmp.internal.util.RobotType
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsScreenLambda4(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?,
    @JvmField val firstState: MutableState<*>,
    @JvmField val secondState: MutableState<*>,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (classId) {
            0 -> {
                val helper = firstArg as TrackingHelper
                val flow = secondArg as MutableStateFlow<*>
                val function = thirdArg as Function2<*, *, *>
                val context = fourthArg as Context
                val resources = fifthArg as Resources
                val longValue = o as Long
                val longValue1 = o1 as Long
                settingsItemClick(helper, flow, function, context,
                        resources, firstState, secondState, longValue, longValue1)
            }
            else -> {
                val function = firstArg as Function0<*>
                val type = secondArg as RobotType
                val animatable = thirdArg as Animatable<*, *>
                val function1 = fourthArg as Function1<*, *>
                val state = fifthArg as State<*>
                val composer = o as Composer
                val intValue = o1 as Int
                groupAgentManagerContent(function, type,
                        animatable, function1, state, firstState, secondState, composer, intValue)
            }
        }
    }
}
