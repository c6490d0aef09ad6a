package com.quameza.boosterpilot.ui.component.maincontrol

/**
 * 动作项倒计时状态。
 *
 * @param actionComponentId 倒计时所属的动作组件 id。
 * @param remainingSeconds 剩余倒计时秒数。
 * @param totalSeconds 当前动作总倒计时秒数。
 */
data class ActionItemCountdownUiState(
    val actionComponentId: String,
    val remainingSeconds: Int,
    val totalSeconds: Int
)
