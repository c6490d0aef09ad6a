package com.quameza.kmp.api.ui.toast

import org.koin.core.context.GlobalContext

/**
 * A static-like entry point to show toasts from anywhere in KMP module.
 * It resolves the [CmpToastManager] from the Koin root scope.
 */
object CmpToastProvider {

    /**
     * Defaults repeat CmpToastRequest's 2000 ms and 40 px as literals, so change both places
     * together.
     */
    fun show(
        message: String,
        durationMillis: Long = 2000L,
        position: CmpToastPosition = CmpToastPosition.TOP,
        icon: CmpToastIcon? = null,
        actionText: String? = null,
        onActionClick: (() -> Unit)? = null,
        showDelayMillis: Long = 0L,
        edgePaddingPx: Int = 40
    ) {
        get().show(
            message = message,
            durationMillis = durationMillis,
            position = position,
            icon = icon,
            actionText = actionText,
            onActionClick = onActionClick,
            edgePaddingPx = edgePaddingPx,
            showDelayMillis = showDelayMillis
        )
    }

    fun dismiss() {
        get().dismiss()
    }

    /**
     * Looks up the manager from Koin on every call, so Koin must be started with a CmpToastManager
     * binding first, or this throws.
     */
    fun get(): CmpToastManager {
        return GlobalContext.get().get()
    }
}
