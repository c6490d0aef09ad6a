/*
 * Sealed set of commands that drive a toast. Show carries the request, an optional action callback
 * and a delay. ActionClick, Timeout and Dispose each target one presentation by its id.
 */
package com.quameza.kmp.api.ui.toast

internal sealed interface CmpToastCommand {
    data class Show(
        val request: CmpToastRequest,
        val onActionClick: (() -> Unit)?,
        val showDelayMillis: Long
    ) : CmpToastCommand

    data class ActionClick(val presentationId: Long) : CmpToastCommand

    data class Timeout(val presentationId: Long) : CmpToastCommand

    data class Dispose(val presentationId: Long) : CmpToastCommand

    data object Close : CmpToastCommand

    data object Dismiss : CmpToastCommand
}
