/*
 * Serializable payload a closing page reports: its route, an optional JSON result, a request id
 * and a close reason (BACK by default).
 */
package com.quameza.kmp.internal.navigation

import kotlinx.serialization.Serializable

@Serializable
data class KmpPageResult(
    val route: KmpPageRoute,
    val resultJson: String? = null,
    val requestId: String? = null,
    val closeReason: KmpPageCloseReason = KmpPageCloseReason.BACK
)
