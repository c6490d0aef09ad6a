/*
 * A three-argument composable wrapper: the call arguments are a content function, a composer and
 * int flags. Together with the stored text and style they go to settingsStyledLabel for classId 0,
 * or to regionSelectLabelStyled otherwise.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import com.quameza.boosterpilot.features.account.regionSelectLabelStyled

class SettingsScreenLambda43(
    @JvmField val text: String,
    @JvmField val style: TextStyle,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val id = classId
        val function = o as Function2<*, *, *>
        val composer = o1 as Composer
        val intValue = o2 as Int
        return when (id) {
            0 -> settingsStyledLabel(text, style, function, composer, intValue)
            else -> regionSelectLabelStyled(text, style, function, composer,
                    intValue)
        }
    }
}
