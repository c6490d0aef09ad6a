/*
 * Handles a failed input confirmation in a Boolean flow: cancellation is rethrown, and anything
 * else is logged and answered by emitting true.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.utils.log.BLog

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.onInputConfirmFailure(throwable: Throwable) {
    if (throwable is CancellationException) throw throwable
    BLog.e("AgentUtil", "onInputConfirm failed", throwable)
    emit(true)
}
