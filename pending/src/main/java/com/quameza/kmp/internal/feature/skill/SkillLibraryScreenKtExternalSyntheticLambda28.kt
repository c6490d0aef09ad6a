/*
 * Packs two composable calls behind one function taking a Composer and an Int. Each public
 * constructor fixes classId and stores its arguments in shared untyped slots, and invoke casts
 * those slots back according to classId. Because the primary constructor is private, instances
 * come only from the two public constructors, so classId matches what the slots hold.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.quameza.kmp.internal.feature.skill.ai.aiGenerateImageHeaderContent
import com.quameza.kmp.internal.navigation.KmpPageNavigator

public class SkillLibraryScreenKtExternalSyntheticLambda28 private constructor(
    val classId: Int,
    val flag: Boolean,
    val subject: Any?,
    val callback: Function<*>,
    val extra: Any?,
    val content: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Selects classId 1: text goes to subject, onChange to callback, modifier to extra and content
     * to content, matching the casts in the fallback branch.
     */
    public constructor(
        text: String,
        flag: Boolean,
        onChange: (Any?) -> Any?,
        modifier: Modifier,
        content: (Any?, Any?, Any?) -> Any?,
    ) : this(1, flag, text, onChange, modifier, content)

    /**
     * Selects classId 0: the view model goes to subject, onClick to callback, the navigator to
     * extra and the mutable state to content, which the top-bar branch reads as a State.
     */
    public constructor(
        flag: Boolean,
        viewModel: SkillViewModel,
        onClick: () -> Any?,
        navigator: KmpPageNavigator,
        state: MutableState<*>,
    ) : this(0, flag, viewModel, onClick, navigator, state)

    override fun invoke(first: Any?, second: Any?): Any? {
        val id = classId
        val composer = first as Composer
        return when (id) {
            0 -> {
                skillLibraryTopBar(
                    this.flag,
                    this.subject as SkillViewModel,
                    this.callback as () -> Any?,
                    this.extra as KmpPageNavigator,
                    this.content as State<*>,
                    composer,
                    (second as Int),
                )
            }

            else -> {
                aiGenerateImageHeaderContent(
                    this.subject as String,
                    this.flag,
                    this.callback as (Any?) -> Any?,
                    this.extra as Modifier,
                    this.content as (Any?, Any?, Any?) -> Any?,
                    composer,
                    (second as Int),
                )
            }
        }
    }
}
