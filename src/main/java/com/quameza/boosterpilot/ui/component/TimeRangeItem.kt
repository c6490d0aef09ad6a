/*
 * Holds an entry's display text, a placeholder flag and an optional calendar.
 */
package com.quameza.boosterpilot.ui.component

import java.util.Calendar

data class TimeRangeItem(
    val value: String,
    val isPlaceholder: Boolean = false,
    val calendar: Calendar? = null
)
