/*
 * Turns an item-based span function into the index-based form a lazy grid calls, passing the span
 * scope through unchanged.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SkillActionCellItemSpan(private val function2: Function2<*, *, *>, private val items: List<*>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
	/**
	 * Indexing items throws if it is past the end of the list.
	 */
	public override operator fun invoke(scope: LazyGridItemSpanScope, it: Int) =
			(function2 as Function2<LazyGridItemSpanScope, Any?, GridItemSpan>).invoke(scope, items[it])
}
