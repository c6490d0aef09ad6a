/*
 * Turns a callback-style update check into a suspending call: invoking this with the result
 * resumes the waiting coroutine.
 */
package com.quameza.boosterpilot.features.ota

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the pending coroutine when a check-for-update request completes.
 */
class OTAViewModelCheckForUpdateCallback(
    private val continuation: CancellableContinuation<OTAViewModel.UpdateCheckResult>
) : (OTAViewModel.UpdateCheckResult) -> Unit {
    override fun invoke(result: OTAViewModel.UpdateCheckResult) {
        // A completed or cancelled continuation is not active, so a late or repeated invocation
        // does nothing.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
