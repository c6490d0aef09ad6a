/*
 * Captures a label, a click callback and an int, and on each call with a composer and an int
 * forwards them to the card or header function chosen by classId.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.Composer

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda38 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val text: String
    val onClick: Function0<*>
    /**
     * Passed on unchanged next to the int from each call, so the two ints reach the target
     * function as separate values.
     */
    val changed: Int

    constructor(text: String, onClick: Function0<*>, changed: Int, classId: Int) {
        this.classId = classId
        this.text = text
        this.onClick = onClick
        this.changed = changed
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val id = this.classId
        val composer = obj as Composer
        val intValue = obj2 as Int
        // 0 picks restartCustomActionCard; every other value picks restartCustomActionHeader.
        return when (id) {
            0 -> restartCustomActionCard(this.text, this.onClick, this.changed, composer, intValue)
            else -> restartCustomActionHeader(this.text, this.onClick, this.changed, composer, intValue)
        }
    }
}
