/*
 * Provides one shared composable for anchor-aligned popup menus that ignores its BoxScope and
 * Offset and draws nothing.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset

internal object AnchorAlignedLightPopupMenuSingletons {
    val anchorAlignedLambda: @Composable BoxScope.(Offset) -> Unit = {
        // Intentionally draws nothing.
    }
}
