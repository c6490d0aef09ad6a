package com.quameza.kmp.internal.feature.skill

// Runs one of the screen's actions that report through [callback], chosen by [option].
internal class SkillLibraryScreenCallbackAction(
    private val callback: Function1<*, *>,
    private val option: Int,
) : () -> Unit {
    override fun invoke() {
        // Only option 0 selects the first action; any other value runs the second.
        when (option) {
            0 -> firstCallbackAction(callback)
            else -> secondCallbackAction(callback)
        }
    }
}
