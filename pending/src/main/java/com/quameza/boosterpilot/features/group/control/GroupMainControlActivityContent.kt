/*
 * Exposes two of the activity's Compose contents as a (Composer, Int) function. The composer and
 * the changed value are forwarded untouched. Selector 0 picks the initView content, and any other
 * value picks the sport custom mode content.
 */
package com.quameza.boosterpilot.features.group.control

import androidx.compose.runtime.Composer

/** Renders one of the activity's composable contents, chosen by [classId]. */
class GroupMainControlActivityContent(activity: GroupMainControlActivity, classId: Int) : (Composer, Int) -> Any? {
    @JvmField
    val classId: Int = classId

    @JvmField
    val activity: GroupMainControlActivity = activity

    override fun invoke(composer: Composer, changed: Int): Any? {
        return when (classId) {
            0 -> GroupMainControlActivity.initViewContent(activity, composer, changed)
            else -> GroupMainControlActivity.sportCustomModeStartContent(activity, composer, changed)
        }
    }
}
