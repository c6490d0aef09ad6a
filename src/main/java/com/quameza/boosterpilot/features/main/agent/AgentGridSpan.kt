/*
 * Adapts a per-item span function to the index form that a lazy grid's span lambda takes. The
 * scope passes through unchanged and items are looked up by position.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class AgentGridSpan(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside items throws IndexOutOfBoundsException before span runs.
        return span(scope, items[index])
    }
}
