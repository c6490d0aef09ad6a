/*
 * Fires the click callback once per press-down edge, reading events in the Initial pass before
 * child handlers see them; the loop runs until its coroutine is cancelled.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.handleCellWidthInputClicks(
    onCellWidthInputClick: () -> Unit
) {
    // 从未按下变为按下时触发一次点击回调
    var prevPressed = false
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val anyDown = event.changes.any { it.pressed }
        // A second finger landing while one is held does not fire again, because anyDown stays
        // true.
        if (anyDown && !prevPressed) {
            onCellWidthInputClick()
        }
        prevPressed = anyDown
    }
}
