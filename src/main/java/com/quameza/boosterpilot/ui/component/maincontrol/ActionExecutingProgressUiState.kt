/*
 * Computes clamped progress and remaining time from elapsed and total milliseconds.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

/**
 * 动作执行中进度状态。
 *
 * @param actionComponentId 当前执行中的动作组件 id。
 * @param elapsedTimeMs 当前动作已执行时长，单位毫秒。
 * @param totalRunningTimeMs 当前动作总执行时长，单位毫秒。
 */
internal data class ActionExecutingProgressUiState(
    val actionComponentId: String,
    val elapsedTimeMs: Long,
    val totalRunningTimeMs: Long,
) {
    /**
     * E.g. 1500 of 3000 ms gives 0.5; 4000 clamps to 1.
     */
    val startProgress: Float = (elapsedTimeMs.toFloat() / totalRunningTimeMs).coerceIn(0f, 1f)

    /**
     * Zero once elapsed passes total; capped at Int.MAX_VALUE so toInt cannot wrap.
     */
    val remainingTimeMs: Int = ((totalRunningTimeMs - elapsedTimeMs).coerceAtLeast(0L)
        .coerceAtMost(Int.MAX_VALUE.toLong()))
        .toInt()
}
