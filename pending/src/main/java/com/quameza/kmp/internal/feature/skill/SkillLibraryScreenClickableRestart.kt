package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposition restart for the screen's two composables that take a `Modifier` and a
// click callback; the constructor used selects which one is restarted.
internal class SkillLibraryScreenClickableRestart private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Putting `modifier` first selects kind 0, and putting `onClick` first selects kind 1, so
     * swapping the argument order restarts the other composable.
     */
    constructor(modifier: Modifier, onClick: () -> Unit, changed: Int, defaults: Int) :
        this(0, modifier, onClick, changed, defaults)

    constructor(onClick: () -> Unit, modifier: Modifier, changed: Int, defaults: Int) :
        this(1, modifier, onClick, changed, defaults)

    override fun invoke(composer: Composer, flags: Int) {
        // Only kind 0 maps to the first composable; every other value restarts the second.
        when (kind) {
            0 -> restartFirstClickable(modifier, onClick, changed, defaults, composer, flags)
            else -> restartSecondClickable(modifier, onClick, changed, defaults, composer, flags)
        }
    }
}
