/*
 * Holds one toast request, its action callback and an observable visibility flag that starts true
 * and is cleared by hide().
 */
package com.quameza.kmp.internal.ui

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quameza.kmp.api.ui.toast.CmpToastRequest

@Stable
public class CmpToastPresentationState(
    public val request: CmpToastRequest,
    public val onActionClick: () -> Unit
) {
    /**
     * Backed by Compose state so readers recompose. Only hide() writes it, so it can only go from
     * true to false.
     */
    public var isVisible: Boolean by mutableStateOf(true)
        private set

    public fun hide() {
        isVisible = false
    }
}
