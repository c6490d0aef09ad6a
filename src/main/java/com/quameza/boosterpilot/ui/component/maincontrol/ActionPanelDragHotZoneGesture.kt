/*
 * Turns taps and vertical drags on the action panel's hot zone into expand and collapse calls. The
 * outer loop waits for any pressed pointer and consumes it. The inner loop follows that pointer's
 * id and sums its vertical movement until release. On release, a move within tapSlopPx toggles the
 * panel. A longer drag collapses the panel when it goes down past dragTriggerPx while expanded, or
 * expands it when it goes up past that distance while collapsed. isExpanded is fixed for the whole
 * call.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

internal suspend fun AwaitPointerEventScope.actionPanelDragHotZoneGesture(
    tapSlopPx: Float,
    onToggleExpanded: () -> Unit,
    dragTriggerPx: Float,
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val down = event.changes.firstOrNull { it.pressed } ?: continue
        down.consume()

        var totalDragY = 0f
        var dragStarted = false
        var dragged = false

        while (true) {
            val current = awaitPointerEvent(PointerEventPass.Main)
            // Pointer lost: drop the gesture without any action
            val tracked = current.changes.firstOrNull { it.id == down.id } ?: break
            val dragDelta = tracked.positionChange()
            totalDragY += dragDelta.y

            val dragDistance = abs(totalDragY)
            if (dragDistance > tapSlopPx) {
                dragStarted = true
                tracked.consume()
            }

            if (!tracked.pressed) {
                dragged = dragStarted
                when {
                    // Because this rechecks distance, a drag that returns within the slop counts
                    // as a tap. Example with tapSlopPx 10 and dragTriggerPx 50: a total of +60
                    // while expanded collapses the panel, and +30 matches no branch, so nothing
                    // happens.
                    !dragged || abs(totalDragY) <= tapSlopPx -> {
                        // 单击：切换面板显示/隐藏
                        onToggleExpanded()
                        tracked.consume()
                    }

                    dragged && totalDragY > dragTriggerPx && isExpanded -> {
                        // 下滑收起
                        onExpandedChange(false)
                        tracked.consume()
                    }

                    dragged && totalDragY < -dragTriggerPx && !isExpanded -> {
                        // 上滑展开
                        onExpandedChange(true)
                        tracked.consume()
                    }
                }
                break
            }
        }
    }
}
