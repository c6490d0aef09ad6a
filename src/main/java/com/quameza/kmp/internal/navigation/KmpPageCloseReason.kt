/*
 * Serializable reasons a page closed, reported with its result.
 */
package com.quameza.kmp.internal.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class KmpPageCloseReason {
    BACK,
    COMPLETED,
    CANCELLED,
    HOST_DISMISSED
}
