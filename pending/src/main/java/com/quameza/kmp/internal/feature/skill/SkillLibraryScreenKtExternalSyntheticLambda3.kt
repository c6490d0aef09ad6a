/*
 * Wraps a mutable state as a one-argument callback. For classId 0 it passes layout coordinates
 * with the state to onLayoutCoordinatesChanged; for any other value it passes a TextFieldValue to
 * onEditorTextChange.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue

public class SkillLibraryScreenKtExternalSyntheticLambda3(
    val state: MutableState<*>,
    val classId: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> onLayoutCoordinatesChanged(this.state, value as LayoutCoordinates)
            else -> onEditorTextChange(this.state, value as TextFieldValue)
        }
    }
}
