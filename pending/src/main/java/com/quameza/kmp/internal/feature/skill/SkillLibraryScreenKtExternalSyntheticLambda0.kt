/*
 * Wraps one of four skill-action handlers as a no-argument function. The constructor captures a
 * flag, an item and four untyped values, and classId picks which handler invoke calls, casting the
 * untyped values to that handler's parameter types. Cases 1, 2 and the fallback read the slots the
 * same way: view model, tracking, navigator service and navigation host. Case 0 reads the same
 * slots as a Boolean, two callbacks and a coroutine scope.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.TrackService
import kotlinx.coroutines.CoroutineScope

public class SkillLibraryScreenKtExternalSyntheticLambda0(
    val flag: Boolean,
    val target: Any?,
    val item: SkillActionUiItem,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val boolean = this.flag

        // Any classId other than 0, 1 or 2 falls through to the more-click handler; if a slot
        // holds a value of another type, the cast fails at run time.
        return when (classId) {
            0 -> {
                onSkillActionToggle(
                    boolean,
                    this.target as Boolean,
                    this.item,
                    this.primary as () -> Any?,
                    this.secondary as () -> Any?,
                    this.tertiary as CoroutineScope,
                )
            }

            1 -> {
                onSkillActionClick(
                    boolean,
                    this.target as SkillViewModel,
                    this.item,
                    this.primary as TrackService,
                    this.secondary as NavigatorService,
                    this.tertiary as KmpNavigationHost,
                )
            }

            2 -> {
                onSkillActionEditClick(
                    boolean,
                    this.target as SkillViewModel,
                    this.item,
                    this.primary as TrackService,
                    this.secondary as NavigatorService,
                    this.tertiary as KmpNavigationHost,
                )
            }

            else -> {
                onSkillActionMoreClick(
                    boolean,
                    this.target as SkillViewModel,
                    this.item,
                    this.primary as TrackService,
                    this.secondary as NavigatorService,
                    this.tertiary as KmpNavigationHost,
                )
            }
        }
    }
}
