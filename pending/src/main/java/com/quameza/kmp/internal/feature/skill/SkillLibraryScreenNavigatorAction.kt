/*
 * Holds the navigator service, the host and an action index so that a choice among three navigator
 * actions can be passed around as a no-argument function.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService

// Runs one of the screen's navigator actions on [host], chosen by [option].
internal class SkillLibraryScreenNavigatorAction(
    private val navigatorService: NavigatorService,
    private val host: KmpNavigationHost,
    private val option: Int,
) : () -> Unit {
    override fun invoke() {
        // Options 0 and 1 select the first two actions; any other value, including a negative one,
        // falls through to the third.
        when (option) {
            0 -> firstNavigatorAction(navigatorService, host)
            1 -> secondNavigatorAction(navigatorService, host)
            else -> thirdNavigatorAction(navigatorService, host)
        }
    }
}
