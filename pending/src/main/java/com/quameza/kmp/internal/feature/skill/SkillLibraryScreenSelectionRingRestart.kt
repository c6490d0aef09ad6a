/*
 * Stores a selection ring, its click callback, modifier and the changed and defaults values, and
 * passes them on unchanged to one of two restart functions when invoked with a Composer and flags.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Recomposition restart for the composables drawing a [SkillSelectionRing]; branches on [option]. */
internal class SkillLibraryScreenSelectionRingRestart(
    private val ring: SkillSelectionRing,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
    private val option: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Only option 0 goes to the first restart function; every other value goes to the second.
        when (option) {
            0 -> restartFirstSelectionRing(
                ring,
                onClick,
                modifier,
                changed,
                defaults,
                composer,
                flags,
            )
            else -> restartSecondSelectionRing(
                ring,
                onClick,
                modifier,
                changed,
                defaults,
                composer,
                flags,
            )
        }
    }
}
