package com.quameza.kmp.internal.feature.skill

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_not_supported
import com.quameza.kmp.api.ui.toast.CmpToastPosition
import com.quameza.kmp.api.ui.toast.CmpToastProvider

import org.jetbrains.compose.resources.getString

/**
 * Shows the centered "skill not supported" toast from the action cell's click handler.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun showSkillNotSupportedToastFromActionClick() {
    // Mirrors showSkillNotSupportedToastFromModifier with the same resource and centered position;
    // change both together so the messages stay consistent.
    CmpToastProvider.show(message = getString(Res.string.skill_not_supported), position = CmpToastPosition.CENTER)
}
