/*
 * Counts down one step per second for a group action, publishing each step to
 * _actionClickCountdown, then clearing it, and releases groupActionClickCountdownJob on exit.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.utils.log.BLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * For total 3, emits remaining 3, 2, 1 a second apart, then null; with total 0 or less it clears
 * at once.
 */
internal suspend fun GroupMainViewModel.runGroupActionClickCountdown(
    onCountdownStarted: (() -> Unit)?,
    actionComponentId: String,
    total: Int,
) {
    try {
        onCountdownStarted?.invoke()
        BLog.d(
            TAG,
            "group action countdown started componentId=$actionComponentId remaining=$total (schedule RPC should follow)",
        )
        for (remaining in total downTo 1) {
            _actionClickCountdown.value =
                GroupMainViewModel.GroupActionClickCountdownUiState(
                    componentId = actionComponentId,
                    remaining = remaining,
                    total = total,
                )
            // delay can be cancelled, which leads into the catch.
            delay(1000)
        }
        _actionClickCountdown.value = null
    } catch (t: CancellationException) {
        // Hides the countdown, then rethrows so the coroutine still ends as cancelled.
        _actionClickCountdown.value = null
        throw t
    } finally {
        // Runs on every exit path, including cancellation.
        groupActionClickCountdownJob = null
    }
}
