/*
 * Dispatches three captured slots plus three invoke arguments to one of three composable content
 * functions picked by classId. For 0 and 1, the slots are a view model, tracking and a mutable
 * state, and the first argument is a LazyGridItemScope; they feed the grid header or footer. Any
 * other classId reads the slots as a scroll state, an agent detail and a composable, with a
 * BoxScope as the first argument, for the agent detail header.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.internal.feature.store.detail.agentDetailHeaderContent
import com.quameza.kmp.internal.feature.store.model.AgentDetail

public class SkillLibraryScreenKtExternalSyntheticLambda46(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val classId: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // The Composer and Int arguments keep the second and third positions in every branch; only
        // the scope type of the first argument changes.
        return when (classId) {
            0 -> {
                skillGridHeaderItem(
                    this.primary as SkillViewModel,
                    this.secondary as TrackService,
                    this.tertiary as MutableState<*>,
                    first as LazyGridItemScope,
                    second as Composer,
                    third as Int,
                )
            }

            1 -> {
                skillGridFooterItem(
                    this.primary as SkillViewModel,
                    this.secondary as TrackService,
                    this.tertiary as MutableState<*>,
                    first as LazyGridItemScope,
                    second as Composer,
                    third as Int,
                )
            }

            else -> {
                agentDetailHeaderContent(
                    this.primary as ScrollState,
                    this.secondary as AgentDetail,
                    this.tertiary as Function2<Composer, Int, Any?>,
                    first as BoxScope,
                    second as Composer,
                    third as Int,
                )
            }
        }
    }
}
