/*
 * Serializable dialog outcome: an optional JSON payload and its close reason.
 */
package com.quameza.kmp.internal.navigation

import kotlinx.serialization.Serializable

@Serializable
data class KmpDialogResult(
    val resultJson: String? = null,
    val closeReason: KmpPageCloseReason = KmpPageCloseReason.BACK
)
