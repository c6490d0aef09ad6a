/*
 * Collects ten callbacks that capture nothing, so `classId` is the only state. They cover JSON
 * configuration, drawing, grid span lookups and item key or content-type functions, each casting
 * `p1` to the receiver it expects. `classId` 9, or any value outside 0 to 8, reaches `keyOf`.
 */
package com.quameza.kmp.internal.feature.skill

// Dispatches to the capture-free lambda selected by classId.
class SkillViewModelLambda5(val classId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (classId) {
            0 -> com.quameza.kmp.internal.feature.skill.SkillViewModel.configureJson(
                p1 as kotlinx.serialization.json.JsonBuilder
            )
            1 -> com.quameza.kmp.internal.feature.skill.drawScopeContent(
                p1 as androidx.compose.ui.graphics.drawscope.DrawScope
            )
            // Branches 2, 4, 5, 6 and 8 all take a `LazyGridItemSpanScope` but call different span
            // functions, so swapping their ids changes which span each grid section gets.
            2 -> com.quameza.kmp.internal.feature.skill.spanForItem(
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
            )
            // `itemKey` (3) and `keyOf` (default) both take a `SkillActionUiItem` but are separate
            // functions.
            3 -> com.quameza.kmp.internal.feature.skill.itemKey(
                p1 as com.quameza.kmp.internal.feature.skill.SkillActionUiItem
            )
            4 -> com.quameza.kmp.internal.feature.skill.spanForHeader(
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
            )
            5 -> com.quameza.kmp.internal.feature.skill.spanForFooter(
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
            )
            6 -> com.quameza.kmp.internal.feature.skill.spanForEmpty(
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
            )
            7 -> com.quameza.kmp.internal.feature.skill.contentTypeOf(
                p1 as com.quameza.kmp.internal.feature.skill.SkillActionUiItem
            )
            8 -> com.quameza.kmp.internal.feature.skill.spanForLoading(
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
            )
            else -> com.quameza.kmp.internal.feature.skill.keyOf(
                p1 as com.quameza.kmp.internal.feature.skill.SkillActionUiItem
            )
        }
    }
}
