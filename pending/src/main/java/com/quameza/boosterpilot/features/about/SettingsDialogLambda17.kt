/*
 * Adapts a (start, end) pair of longs to rangeStartChanged for classId 0 or rangeEndChanged
 * otherwise. The two captured states go before the two inputs.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.MutableLongState

/**
 * 时间范围变化时按 classId 调用对应的处理函数。
 */
internal class SettingsDialogLambda17(
    val startState: MutableLongState,
    val endState: MutableLongState,
    val classId: Int,
) : Function2<Long, Long, kotlin.Unit> {
    override fun invoke(startInput: Long, endInput: Long) {
        return when (classId) {
            0 -> rangeStartChanged(startState, endState, startInput, endInput)
            else -> rangeEndChanged(startState, endState, startInput, endInput)
        }
    }
}
