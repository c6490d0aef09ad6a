/*
 * Dispatches a composer and int flags, together with the stored capturedInt, to one of eight
 * composable functions picked by classId. These cover the settings, dialog, progress bar, skill
 * library, AI image, agent detail and store screens.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer
import com.quameza.boosterpilot.ui.component.boosterDialogContent
import com.quameza.boosterpilot.ui.component.progressBarContent
import com.quameza.kmp.internal.feature.skill.skillLibraryContent
import com.quameza.kmp.internal.feature.skill.ai.aiImageContent
import com.quameza.kmp.internal.feature.store.detail.agentDetailContent
import com.quameza.kmp.internal.feature.store.main.storeContent

class SettingsScreenLambda29(
    @JvmField val capturedInt: Int,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The casts run before the switch, so every branch needs o to be a Composer and o1 an Int.
        // This includes the storeContent fallback taken for classId 7 and above or any negative
        // value.
        val id = classId
        val composer = o as Composer
        val intValue = o1 as Int
        return when (id) {
            0 -> settingsItemContent(capturedInt, composer, intValue)
            1 -> settingsItemLabel(capturedInt, composer, intValue)
            2 -> boosterDialogContent(capturedInt, composer, intValue)
            3 -> progressBarContent(capturedInt, composer, intValue)
            4 -> skillLibraryContent(capturedInt, composer, intValue)
            5 -> aiImageContent(capturedInt, composer, intValue)
            6 -> agentDetailContent(capturedInt, composer, intValue)
            else -> storeContent(capturedInt, composer, intValue)
        }
    }
}
