/*
 * Shares one modifier, one changed value and one defaults value across four composable calls with
 * identical signatures. classId picks the view: empty for 0, control for 1, loading for 2, or
 * error for any other value. invoke casts its arguments to Composer and Int before dispatching.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quameza.boosterpilot.ui.component.maincontrol.recomposeControlView

public class SkillLibraryScreenKtExternalSyntheticLambda37(
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
    val classId: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val id = classId
        val composer = first as Composer
        // Both casts run before the branch, so every classId requires these argument types.
        val intValue = second as Int
        val modifier = this.modifier
        return when (id) {
            0 -> recomposeSkillEmptyView(modifier, this.changed, this.defaults, composer, intValue)
            1 -> recomposeControlView(modifier, this.changed, this.defaults, composer, intValue)
            2 -> recomposeSkillLoadingView(modifier, this.changed, this.defaults, composer, intValue)
            else -> recomposeSkillErrorView(modifier, this.changed, this.defaults, composer, intValue)
        }
    }
}
