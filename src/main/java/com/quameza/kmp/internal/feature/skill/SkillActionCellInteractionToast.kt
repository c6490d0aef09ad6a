package com.quameza.kmp.internal.feature.skill

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_not_supported
import com.quameza.kmp.api.ui.toast.CmpToastPosition
import com.quameza.kmp.api.ui.toast.CmpToastProvider

import org.jetbrains.compose.resources.getString

/** Shows the centered "skill not supported" toast from the action cell's interaction modifier. */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun showSkillNotSupportedToastFromModifier() {
    // Same text and position as the click-handler toast, so change both together if the message or
    // placement changes.
    CmpToastProvider.show(message = getString(Res.string.skill_not_supported), position = CmpToastPosition.CENTER)
}
