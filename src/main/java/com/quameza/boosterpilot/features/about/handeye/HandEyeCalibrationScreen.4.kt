package com.quameza.boosterpilot.features.about.handeye

import android.content.Context
import androidx.compose.runtime.MutableState
import booster.proto.Entity
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.model.RobotModeUi
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.ui.component.ModeSwitchBar

// Helpers for the hand-eye calibration screen: small state readers and writers,
// click handlers, and the helpers that build and bind the mode switch bar.

private fun isFlagA(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun isFlagD(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setFlagD(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

/**
 * A null dialog only sets flag A to true, and a non-null dialog only runs the callback. The two
 * branches never both happen.
 */
private fun onDialogAction(dialog: HandEyeCalibrationViewModel.CalibrationResultDialog?, function: () -> Unit, state: MutableState<Boolean>) {
    if (dialog == null) {
        setFlagA(state, true)
    } else {
        function.invoke()
    }
}

/**
 * Flips flag A.
 */
private fun toggleFlagA(state: MutableState<Boolean>) {
    if (isFlagA(state)) {
        setFlagA(state, false)
    } else {
        setFlagA(state, true)
    }
}

private fun setFlagA(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun getSelection(state: MutableState<Boolean?>): Boolean? {
    return state.value
}

private fun setSelection(state: MutableState<Boolean?>, b: Boolean?) {
    state.value = b
}

/**
 * The holder gets the bar before it is set up. Robot info is copied only when both the current
 * robot and its info are non-null. Otherwise the bar shows a fresh CurrentRobot.
 */
private fun createModeSwitchBar(o: ModeSwitchBarHolder, session: RobotSession, function: () -> Unit, function1: () -> Unit, context: Context): ModeSwitchBar {
    val bar = ModeSwitchBar(context)
    o.bar = bar
    val robot = RobotsManager.CurrentRobot()
    val currentRobot = session.currentRobot
    if (currentRobot != null) {
        val info = currentRobot.info
        if (info != null) {
            robot.updateRobotInfo(info)
        }
    }
    bar.updateRobot(robot)
    bar.setOnModeSwitchBarClickListener(ModeSwitchBarClickListener(function, function1))
    return bar
}

private fun bindModeSwitchBar(o: ModeSwitchBarHolder, ui: RobotModeUi?, bar: ModeSwitchBar) {
    // The holder is rebound even when the mode update is skipped.
    o.bar = bar
    // A null ui or mode becomes UNRECOGNIZED. That value is skipped, so the bar keeps its previous
    // mode.
    val currentMode = ui?.currentMode ?: Entity.RobotMode.UNRECOGNIZED
    if (currentMode != Entity.RobotMode.UNRECOGNIZED) {
        bar.updateRobotMode(currentMode)
    }
}

/**
 * The click is tracked before the action runs.
 */
private fun onStartCalibrationClick(helper: TrackingHelper, function: () -> Unit) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "手眼标定页",
        "button_name" to "开始标定"
    )
    function.invoke()
}

private fun invokeBoth(function: () -> Unit, function1: () -> Unit) {
    function.invoke()
    function1.invoke()
}

private fun onResultConfirmClick(helper: TrackingHelper, function: () -> Unit) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "成功结果确认弹窗",
        "button_name" to "应用"
    )
    function.invoke()
}

/**
 * Cancel only records the click. It changes no state and runs no callback.
 */
private fun onResultCancelClick(helper: TrackingHelper) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "成功结果确认弹窗",
        "button_name" to "取消"
    )
}

private fun invokeFirstThenSecond(function: () -> Unit, function1: () -> Unit) {
    function.invoke()
    function1.invoke()
}

private fun invokeBothInOrder(function: () -> Unit, function1: () -> Unit) {
    function.invoke()
    function1.invoke()
}

private fun dismissFlagA(state: MutableState<Boolean>) {
    setFlagA(state, false)
}

/**
 * Flag A is cleared before either callback runs, so both callbacks see it false. The callbacks run
 * first, then second.
 */
private fun dismissFlagAAndInvoke(function: () -> Unit, function1: () -> Unit, state: MutableState<Boolean>) {
    setFlagA(state, false)
    function.invoke()
    function1.invoke()
}

private fun isFlagB(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun dismissFlagCAndInvoke(function: () -> Unit, function1: () -> Unit, state: MutableState<Boolean>) {
    setFlagC(state, false)
    function.invoke()
    function1.invoke()
}

private fun dismissFlagBAndInvoke(function: () -> Unit, function1: () -> Unit, state: MutableState<Boolean>) {
    setFlagB(state, false)
    function.invoke()
    function1.invoke()
}

private fun dismissFlagDAndInvoke(function: () -> Unit, state: MutableState<Boolean>) {
    setFlagD(state, false)
    function.invoke()
}

private fun isFlagC(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setFlagC(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

internal fun setFlagB(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}
