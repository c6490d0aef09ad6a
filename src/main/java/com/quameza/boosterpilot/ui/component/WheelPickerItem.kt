/*
 * Pairs a display label with a validity flag, which is valid by default.
 */
package com.quameza.boosterpilot.ui.component

data class WheelPickerItem(
    val label: String,
    val isValid: Boolean = true
)
