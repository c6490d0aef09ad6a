/*
 * Declares one toast call whose optional arguments default to 1,500 ms, bottom position, no icon
 * and NORMAL type.
 */
package com.quameza.kmp.dependency

import com.quameza.kmp.dependency.annotation.AppService

/**
 * Simple toast API for KMP SDK callers.
 */
@AppService
interface CommToastService {
    fun show(
        message: String,
        durationMillis: Int = DEFAULT_DURATION_MILLIS,
        position: CommToastPosition = CommToastPosition.BOTTOM,
        icon: CommToastIcon? = null,
        type: CommToastType = CommToastType.NORMAL
    )

    companion object {
        // Milliseconds held as Int, unlike the Long durations in CmpToastRequest.
        const val DEFAULT_DURATION_MILLIS = 1_500
    }
}
