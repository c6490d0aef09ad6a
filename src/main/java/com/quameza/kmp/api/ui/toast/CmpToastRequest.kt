package com.quameza.kmp.api.ui.toast

/**
 * Defines a KMP toast request.
 *
 * @property message The text shown in the toast.
 * @property durationMillis Duration to keep the toast visible.
 * @property position Chosen [CmpToastPosition].
 * @property edgePaddingPx Padding (in pixels) from the chosen edge.
 * @property icon Optional icon shown on toast.
 * @property actionText Optional action text shown on toast.
 */
data class CmpToastRequest(
    val message: String,
    val durationMillis: Long = DEFAULT_DURATION_MILLIS,
    val position: CmpToastPosition = CmpToastPosition.TOP,
    val edgePaddingPx: Int = DEFAULT_EDGE_PADDING_PX,
    val icon: CmpToastIcon? = null,
    val actionText: String? = null
) {
    /**
     * Shared defaults. CmpToastRequest has no delay or action callback, unlike
     * CmpToastProvider.show.
     */
    companion object {
        const val DEFAULT_DURATION_MILLIS = 2_000L
        const val DEFAULT_EDGE_PADDING_PX = 40
    }
}
