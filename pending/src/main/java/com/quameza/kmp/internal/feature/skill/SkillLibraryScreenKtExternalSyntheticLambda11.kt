/*
 * Adapts two composable calls to a two-argument function shape: invoke casts its first argument to
 * Composer and its second to Int, then passes them with the captured values to the function chosen
 * by classId. The same slots mean different things per case, so subject is a SkillLibraryTab for
 * classId 0 and a String otherwise.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quameza.kmp.internal.feature.skill.ai.recomposeAiGenerateImageHeaderView

public class SkillLibraryScreenKtExternalSyntheticLambda11(
    val subject: Any?,
    val flag: Boolean,
    val onChange: (Any?) -> Any?,
    val extra: Any?,
    val callback: Function<*>,
    val changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        val id = classId
        // This cast runs before the branch, so every classId requires a Composer as the first
        // argument.
        val composer = first as Composer
        return when (id) {
            0 -> {
                recomposeSkillLibraryTabItem(
                    this.subject as SkillLibraryTab,
                    this.flag,
                    this.onChange,
                    this.extra as () -> Any?,
                    this.callback as () -> Any?,
                    this.changed,
                    composer,
                    (second as Int),
                )
            }

            else -> {
                recomposeAiGenerateImageHeaderView(
                    this.subject as String,
                    this.flag,
                    this.onChange,
                    this.extra as Modifier,
                    this.callback as (Any?, Any?, Any?) -> Any?,
                    this.changed,
                    composer,
                    (second as Int),
                )
            }
        }
    }

}
