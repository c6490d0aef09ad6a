/*
 * Holds a modifier, a RobotInfoWrapper, a callback and an int. It forwards them, with the incoming
 * composer and int flags, to robotInfoModifierItem when classId is 0 or to
 * robotInfoModifierContent otherwise.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper

class SettingsScreenLambda24(
    @JvmField val modifier: Modifier,
    @JvmField val wrapper: RobotInfoWrapper,
    @JvmField val function: Function0<*>,
    @JvmField val capturedInt: Int,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (classId) {
            0 -> {
                // Both branches cast o to Composer and o1 to Int, so callers must pass them in
                // that order.
                val composer = o as Composer
                val intValue = o1 as Int
                robotInfoModifierItem(modifier, wrapper, function, capturedInt, composer, intValue)
            }
            else -> {
                val composer = o as Composer
                val intValue = o1 as Int
                robotInfoModifierContent(modifier, wrapper, function, capturedInt, composer, intValue)
            }
        }
    }
}
