/*
 * Sends four untyped arguments to one of four targets picked by classId: 0 runs the store grid's
 * loading-item lambda, 1 builds a PlatformSelectionBehaviorsImpl, and 2 or any other value runs a
 * popup-menu lambda from one of two singleton objects. Each branch casts its arguments to the
 * types its target expects, so callers must pass them in that order and with those types.
 */
package com.quameza.kmp.internal.feature.store.main

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.intl.LocaleList
import com.quameza.boosterpilot.ui.component.`ComposableSingletons$LightAnchorPopupMenuKt`
import com.quameza.kmp.internal.ui.`ComposableSingletons$AnchorAlignedLightPopupMenuKt`
import kotlin.coroutines.CoroutineContext

// Shared four-argument function object; classId selects which body runs.
class `ComposableSingletons$StoreScreenKt$$ExternalSyntheticLambda1`(val classId: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The Function4 cast cannot check its type arguments at runtime, so a mismatch shows up only
     * when the lambda uses a wrongly typed value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any classId other than 0, 1 or 2 falls to else instead of failing, so 7 runs the
        // AnchorAlignedLightPopupMenu lambda.
        return when (classId) {
            // At runtime the composable lambda takes its receiver, the index, a Composer and an
            // Int, which is the shape this cast assumes.
            0 -> (`ComposableSingletons$StoreScreenKt`.`lambda$816323731` as Function4<LazyGridItemScope, Int, Composer, Int, Unit>)
                .invoke(p1 as LazyGridItemScope, p2 as Int, p3 as Composer, p4 as Int)
            // Unlike the other branches, this returns the new object rather than Unit.
            1 -> PlatformSelectionBehaviorsImpl(
                p1 as CoroutineContext,
                p2 as Context,
                p3 as SelectedTextType,
                p4 as LocaleList
            )
            2 -> `ComposableSingletons$LightAnchorPopupMenuKt`.`$r8$lambda$OqcyinUgTEclGnSsdl_RL0N_hKM`(
                p1 as BoxScope,
                p2 as Offset,
                p3 as Composer,
                p4 as Int
            )
            else -> `ComposableSingletons$AnchorAlignedLightPopupMenuKt`.`$r8$lambda$qWPAE8ZF_3l64_GudCS2YaaxETE`(
                p1 as BoxScope,
                p2 as Offset,
                p3 as Composer,
                p4 as Int
            )
        }
    }
}
