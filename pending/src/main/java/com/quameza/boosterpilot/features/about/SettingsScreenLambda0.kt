/*
 * Adapts a call taking a composer and int flags to one of seven composable bodies picked by
 * classId, with captured and capturedInt supplying the other arguments. Branches 1 to 3 treat
 * capturedInt as a global item index into a lazy list, grid or pager provider and run that
 * interval's item lambda, skipping the group when the composer says it need not execute; the rest
 * forward to named composables. Each branch casts captured to its own type, so a classId paired
 * with the wrong object throws ClassCastException.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.main.agent.agentManagerItem
import com.quameza.kmp.internal.feature.store.detail.agentDetailItem
import io.github.daldelin.composemediaplayer.AutoPipEffect
import io.github.daldelin.composemediaplayer.VideoPlayerState

/**
 * capturedInt is passed through as an argument in branches 0, 4 and 5, used as a global item index
 * in branches 1 to 3, and used as the base of the changed flags in the last branch.
 */
class SettingsScreenLambda0(
    @JvmField val capturedInt: Int,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
    @JvmField val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (classId) {
            0 -> {
                val wrapper = captured as RobotInfoWrapper
                val composer = o as Composer
                val intValue = o1 as Int
                robotInfoItem(wrapper, capturedInt, composer, intValue)
            }
            1 -> {
                val impl = captured as LazyListItemProviderImpl
                val composer = o as Composer
                val intValue = o1 as Int
                // parametersChanged is false only when the low two bits are exactly 2: for
                // intValue 2 it is false and flag is 0, while for 3 it is true and flag is 1.
                val parametersChanged = (intValue and 3) != 2
                val flag = intValue and 1
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(flag, parametersChanged)) {
                    // intervals[index] returns the interval whose range holds the global index, so
                    // subtracting its startIndex gives the position inside it; with intervals of
                    // sizes 3 and 5, index 4 falls in the second one (start 3) and localIndex is
                    // 1.
                    val intervals = impl.intervalContent.intervals
                    val index = capturedInt
                    val interval = intervals[index]
                    val localIndex = index - interval.startIndex
                    val item = interval.value.item as Function4<Any?, Any?, Any?, Any?, Any?>
                    // The item lambda receives the provider's own item scope, the local index,
                    // this composer and changed flags of 0.
                    item.invoke(impl.itemScope, localIndex, composer1, 0)
                } else {
                    composer1.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val impl = captured as LazyGridItemProviderImpl
                val composer = o as Composer
                val intValue = o1 as Int
                val parametersChanged = (intValue and 3) != 2
                val flag = intValue and 1
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(flag, parametersChanged)) {
                    val intervals = impl.intervalContent.intervals
                    val index = capturedInt
                    val interval = intervals[index]
                    val localIndex = index - interval.startIndex
                    val item = interval.value.item as Function4<Any?, Any?, Any?, Any?, Any?>
                    // This is the same lookup as the list branch, but the shared
                    // LazyGridItemScopeImpl serves as the scope and the flags passed are 6.
                    item.invoke(LazyGridItemScopeImpl, localIndex, composer1, 6)
                } else {
                    composer1.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val provider = captured as PagerLazyLayoutItemProvider
                val composer = o as Composer
                val intValue = o1 as Int
                val parametersChanged = (intValue and 3) != 2
                val flag = intValue and 1
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(flag, parametersChanged)) {
                    val intervals = provider.intervalContent.intervals
                    val index = capturedInt
                    val interval = intervals[index]
                    val localIndex = index - interval.startIndex
                    val item = interval.value.item as Function4<Any?, Any?, Any?, Any?, Any?>
                    item.invoke(PagerScopeImpl, localIndex, composer1, 0)
                } else {
                    composer1.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val scope = captured as BoxScope
                val composer = o as Composer
                val intValue = o1 as Int
                agentManagerItem(scope, capturedInt, composer, intValue)
            }
            5 -> {
                val list = captured as List<*>
                val composer = o as Composer
                val intValue = o1 as Int
                agentDetailItem(list, capturedInt, composer, intValue)
            }
            else -> {
                // Any classId outside 0 to 5 lands here, and o1 is ignored. The flags come from
                // capturedInt with its lowest bit set, so 4 becomes 5 before updateChangedFlags.
                val state = captured as VideoPlayerState
                val composer = o as Composer
                AutoPipEffect(state, composer, updateChangedFlags(capturedInt or 1))
                Unit
            }
        }
    }
}
