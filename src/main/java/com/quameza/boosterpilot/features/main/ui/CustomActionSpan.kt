/*
 * Adapts a span function that also takes the item into the (scope, index) form that a lazy grid's
 * span parameter uses.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

private class CustomActionSpan(
    private val span: (LazyGridItemSpanScope, Int, OrchInfo) -> GridItemSpan,
    private val items: List<OrchInfo>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index must lie inside items, or the lookup throws before span runs.
        return span.invoke(
            scope,
            index,
            items[index]
        )
    }
}
