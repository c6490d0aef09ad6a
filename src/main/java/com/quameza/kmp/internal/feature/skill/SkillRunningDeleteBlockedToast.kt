/*
 * Shows a toast with the localized running-skill delete-blocked string. Because getString suspends
 * while the resource loads, this must be called from a coroutine.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_running_delete_blocked
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import org.jetbrains.compose.resources.getString

internal suspend fun showSkillRunningDeleteBlocked() {
    CmpToastProvider.show(getString(Res.string.skill_running_delete_blocked))
}
