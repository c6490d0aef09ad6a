/*
 * Adapts a per-item span function to the index-based span callback of a lazy grid. It looks up
 * items[index] and passes the scope through unchanged, so the two must stay aligned.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SkillLibraryItemsSpan(
    private val span: (LazyGridItemSpanScope, SkillActionUiItem) -> GridItemSpan,
    private val items: List<SkillActionUiItem>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
