/*
 * Adapts a per-item span function to an index-based signature. It passes the span scope through
 * unchanged and reads the item at that index from the captured list, so the index must be within
 * its bounds.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ActionGridItemSpanSelector(
    private val span: (LazyGridItemSpanScope, ActionGridItemUiModel) -> GridItemSpan,
    private val items: List<ActionGridItemUiModel>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
