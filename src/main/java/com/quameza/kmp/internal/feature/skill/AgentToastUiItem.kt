/*
 * Groups a toast's message text, its position and an icon that may be null into one immutable
 * value.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastPosition

internal data class AgentToastUiItem(
    val message: String,
    val position: CmpToastPosition,
    val icon: CmpToastIcon?,
)
